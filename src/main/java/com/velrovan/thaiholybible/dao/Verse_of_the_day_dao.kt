/*
 * Keeps a history of verse-of-the-day rows. Most lookups go to the row with the highest id, taken
 * as the latest entry, while other queries order or trim by the timestamp column, so the two
 * orders are not interchangeable. Several overloads take an extra argument but only forward to the
 * query without it.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.VerseDisplay

@Dao
interface Verse_of_the_day_dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(verseDisplay: VerseDisplay)


    @Query("select * from  verse_of_the_day")
    fun getAllVerse() : List<VerseDisplay>

    @Query("select exists( select * from verse_of_the_day where booknum=:booknum and chapternum=:chapternum and versenum=:versenum)")
    fun checker(booknum: Int,chapternum: Int,versenum :String) : Boolean

    /**
     * True only if the latest row by id has this book and chapter; the verse is not checked.
     */
    @Query("select exists( select * from verse_of_the_day where booknum=:booknum and chapternum=:chapternum and id IN (SELECT MAX(id) FROM verse_of_the_day))")
    fun checkerfornewtestament(booknum: Int,chapternum: Int) : Boolean
    fun checkerfornewtestament(booknum: Int,chapternum: Int,versenum :String) : Boolean = checkerfornewtestament(booknum, chapternum)

    @Query("select booknum from verse_of_the_day where id IN (SELECT MAX(id) FROM verse_of_the_day)")
    fun booknum() : Int
    fun booknum(maxtimestamp: Long) : Int = booknum()

    @Query("select chapternum from verse_of_the_day where id IN (SELECT MAX(id) FROM verse_of_the_day)")
    fun chapternum() : Int
    fun chapternum(maxtimestamp: Long) : Int = chapternum()
    @Query("select versenum from verse_of_the_day where id IN (SELECT MAX(id) FROM verse_of_the_day)")
    fun versenum() : String
    fun versenum(maxtimestamp: Long) : String = versenum()

    /**
     * Gives at most 15 rows, newest timestamp first; an empty table gives an empty list.
     */
    @Query("select * from verse_of_the_day order by timestamp desc limit 15")
    fun getAlldata() : List<VerseDisplay>
    /**
     * Drops the single row with the lowest id; an empty table is left unchanged.
     */
    @Query("delete from verse_of_the_day where id = (Select min(id) from verse_of_the_day)")
    fun deleteFirst()
    @Query("select exists (select * from verse_of_the_day where timeStamp=:timeStamp)")
    fun getLeadTimeStampIsHere(timeStamp: Long) : Boolean

    @Query("select min(timestamp) from verse_of_the_day")
    fun displayMinTImeStam() : Long

    @Query("select max(timestamp) from verse_of_the_day")
    fun displayMaxTImeStam() : Long

    /**
     * Deletes every row that shares the highest timestamp, not just one.
     */
    @Query("delete from verse_of_the_day where timestamp = (Select max(timestamp) from verse_of_the_day)")
    fun deleteLast()

    /**
     * Compares the id column against the argument and lists the rows above it, highest id first.
     */
    @Query("select * from verse_of_the_day where id > :timestamp order by id desc")
    fun getLastNewDatas(timestamp: Long): List<VerseDisplay>

    @Query("delete from verse_of_the_day")
    fun DeleteAlldata()


}
