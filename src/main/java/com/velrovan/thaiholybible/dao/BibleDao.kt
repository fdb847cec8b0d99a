/*
 * Reads the book table in two ways: all rows as LiveData for observers, and one-shot lookups by
 * book number that run on the calling thread.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.Book

@Dao
interface BibleDao {

    @Query("select * from tableBook")
     fun readAll():LiveData<List<Book>>

    @Query("select booknumber from tableBook")
    fun readAllList():List<Int>



    @Query("select * from tableBook")
    fun readAllbylist():List<Book>

    @Query("select counts from tableBook where booknumber=:booknum")
    fun getCoun(booknum: Int) : Int

    @Query("select longname from tableBook where booknumber=:booknum")
     fun getBookName(booknum: Int):String

     /**
      * An exists query always yields one row, so an unknown book number gives false rather than no
      * result.
      */
     @Query("select exists(select * from tableBook where booknumber=:booknum)")
     fun checkIfTheBookishere(booknum:Int):Boolean
}
