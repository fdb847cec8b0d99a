/*
 * Defines one stored commentary row for a verse. A getter gives the verse number under the name
 * the list reads.
 */
package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One verse's commentary, kept for reading offline. The DAO names the columns booknum,
 * chapternum and versenum; the caller that makes rows names the fields book_number,
 * chapter_number and verse_number, and the list reads versenum.
 */
@Entity(tableName = "commentry_table")
data class commentrybibleEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "booknum") val book_number: Int,
    @ColumnInfo(name = "chapternum") val chapter_number: Int,
    @ColumnInfo(name = "versenum") val verse_number: Int,
    val verse_details: String
) {
    /**
     * Has no backing field and always returns verse_number, the same number stored in the versenum
     * column.
     */
    val versenum: Int get() = verse_number
}
