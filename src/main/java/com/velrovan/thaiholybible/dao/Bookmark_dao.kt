/*
 * Stores verse bookmarks keyed by book, chapter and verse numbers. Single and bulk inserts skip
 * rows that clash on a key. Existence checks and deletes work on one verse, on a list of verses or
 * on the whole table.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks

@Dao
interface Bookmark_dao {

    @Query("select * from Bookmarkss")
    fun getAllData_Listdata(): List<Bookmarks>

    @Query("select exists (select * from Bookmarkss where booknumber=:booknum and chapternumber=:chapternum and versenumber=:versenum)")
    fun Bookmarkchecker(booknum: Int, chapternum: Int, versenum: Int) : Boolean

    /**
     * Removes several verses of one chapter in one statement; an empty list matches nothing.
     */
    @Query("delete from Bookmarkss where booknumber=:booknum and chapternumber=:chapternum and versenumber IN (:versecolorSaver)")
    fun deleteListBookmark(booknum: Int, chapternum: Int, versecolorSaver : List<Int>)

    @Query("delete  from  Bookmarkss where booknumber=:booknum and chapternumber=:chapternum and versenumber=:versenum")
    fun deleteBookmark(booknum: Int, chapternum: Int, versenum: Int)
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertBook(bookmarker: Bookmarks)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertBookListofData(bookmarker: List<Bookmarks>)


    @Query("delete from Bookmarkss")
    fun deleteAllBookmarkdatas()

    /**
     * Uses the same ignore-on-conflict bulk insert as insertBookListofData, so rows already
     * present keep their stored values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun afterAddOfflineDatas_bookmark(bookmarker: List<Bookmarks>)

}
