package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.verse

/**
 * Read-only queries on the verse text; book, chapter and verse numbers are 0-based.
 */
@Dao
interface VerseDao {

    /**
     * A verse that does not exist gives no row: the result is then null.
     */
    @Query("select content from verse where book_num=:booknum and chapter_num=:chapternum and verse_num=:versenum")
    fun getVerse(booknum: Int, chapternum: Int, versenum: Int): String?

    @Query("select * from verse where book_num=:booknum and chapter_num=:chapternum order by verse_num")
    fun versebybook(booknum: Int, chapternum: Int): List<verse>

    @Query("select * from verse order by book_num, chapter_num, verse_num")
    fun getAllverse(): List<verse>
}
