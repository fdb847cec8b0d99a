/*
 * Keeps per-verse records in verse_table with a highlighter colour. Chapter, full-table and
 * highlight reads come back as LiveData that refreshes on change. changecolor rewrites the colour
 * for one book, chapter and verse.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.copyverse_entity

@Dao
interface copyverse_dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertdata(copyverseEntity: copyverse_entity)

    @Query("select * from verse_table where booknum=:booknum and chapternum=:chapternum")
    fun getcopychapterverse(booknum :Int,chapternum :Int) : LiveData<List<copyverse_entity>>

    @Query("select * from verse_table")
    fun getAlldata() : LiveData<List<copyverse_entity>>

    @Query("select exists (select highlighter from verse_table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum)")
    fun checkcolor(booknum :Int,chapternum :Int,versenum :Int) : String

    /**
     * Leaves out rows whose highlighter is the literal 'none'. A null highlighter is also left
     * out, since comparing null with != is not true in SQL.
     */
    @Query("select * from verse_table where highlighter != 'none'")
    fun gethighlighter() : LiveData<List<copyverse_entity>>

    @Query("update verse_table set highlighter=:newcolor where booknum=:booknum and chapternum=:chapternum and versenum=:versenum")
    fun changecolor(newcolor :String,booknum :Int,chapternum :Int,versenum :Int)


}
