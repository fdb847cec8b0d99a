/*
 * Records which chapters are marked as read, one row per book and chapter, and inserts replace on
 * conflict. finder and deleter match a book and chapter, and getCounter counts marked rows for a
 * book.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.MarkAsReadEntity

@Dao
interface markDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertintomark(markAsReadEntity: MarkAsReadEntity)

    @Query("select * from mark_table")
    fun displayAllReads()   : LiveData<List<MarkAsReadEntity>>
    @Query("delete from mark_table where booknumber =:booknumber and chapternumber =:chapternumber")
    fun deleter(booknumber : Int,chapternumber : Int)

    @Query("select exists(select * from mark_table where booknumber =:booknumber and chapternumber =:chapternumber)")
    fun finder(booknumber : Int,chapternumber : Int) :Boolean

    @Query("select q_value from mark_table where booknumber =:booknumber")
    fun getQvalue(booknumber: Int) : Boolean

    /**
     * Counts every row with that book number, for example three marked chapters of book 5 give 3.
     */
    @Query("select count( booknumber) from mark_table where booknumber =:booknumber")
    fun getCounter(booknumber: Int)  : Int

    /**
     * Deletes by the entity's primary key.
     */
    @Delete
    fun deletechker(markAsReadEntity: MarkAsReadEntity)
}
