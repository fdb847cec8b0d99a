/*
 * Reads one chapter of the eng_verse table with Room.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.eng_verse

/**
 * The verses of a chapter of the second-language text.
 */
@Dao
interface VersesDao {

    /**
     * Uses the same filter and verse_num order as the main-text chapter query, so both lists can
     * be read side by side.
     */
    @Query("select * from eng_verse where book_num=:booknum and chapter_num=:chapternum order by verse_num")
    fun verserd(booknum: Int, chapternum: Int): List<eng_verse>
}
