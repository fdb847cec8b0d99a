package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A verse of the day. Book, chapter and verse are stored 1-based; callers subtract 1.
 */
@Entity(tableName = "verse_of_the_day")
data class VerseDisplay(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "booknum") val book_Id: Int,
    @ColumnInfo(name = "chapternum") val chapter: Int,
    @ColumnInfo(name = "versenum") val verse: String,
    val timestamp: Long
)
