/*
 * Reads the eng_books table, mostly in id order, and maps between a book title, its book number,
 * its counts and its long name.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.eng_book

@Dao
interface BiblesDao {

    @Query("select * from eng_books order by id asc")
    fun readAll():LiveData<List<eng_book>>
    @Query("select counts from eng_books where booknumber=:booknum")
    fun getCoun(booknum: Int) : Int
    @Query("select longname from eng_books where booknumber=:booknum")
    fun getBookName(booknum: Int):String

    @Query("select booknumber from eng_books where booktitle=:titles")
    fun getBookNum(titles:String) :Int

    /**
     * Titles come in id order, the same order readAll uses, so list positions line up with that
     * LiveData.
     */
    @Query("select booktitle from eng_books order by id asc")
    fun getbookdetails():List<String>
}
