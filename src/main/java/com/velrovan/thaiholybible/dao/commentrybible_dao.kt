/*
 * Stores commentary entries per book, chapter and verse. Inserts replace on key conflict, and a
 * whole chapter can be read or cleared at once. checkisAlreadyhere and updateAlreadyheredatas let
 * a caller choose between insert and update for one verse.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.commentrybibleEntity

@Dao
interface commentrybible_dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertcommentrydatas(commentrybibleEntity: commentrybibleEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun InsertListOfCommentrys(commentrybibleEntity: List<commentrybibleEntity>)

    @Query("select * from commentry_table")
    fun getAllbookdetails() : List<commentrybibleEntity>

    @Query("select * from commentry_table where booknum=:booknum and chapternum=:chapternum")
    fun getAllcommentryparticularchapter(booknum : Int, chapternum : Int) : List<commentrybibleEntity>
    @Query("delete from commentry_table where booknum=:booknum and chapternum=:chapternum")
    fun clearAllComentryDatas(booknum : Int, chapternum : Int)
    @Query("select exists(select * from commentry_table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum)")
    fun checkisAlreadyhere(booknum :Int,chapternum :Int,versenum :Int) : Boolean

    /**
     * Matches the stored row by the entity's primary key; when nothing matches, nothing is
     * written.
     */
    @Update
    fun updateAlreadyheredatas(commentrybibleEntity :commentrybibleEntity)

}
