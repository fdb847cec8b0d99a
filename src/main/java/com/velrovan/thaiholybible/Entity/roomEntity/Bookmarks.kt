/*
 * A Room table of bookmarked verses. Its unique index allows only one row per book, chapter and
 * verse, however often a verse is saved.
 */
package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A bookmarked verse; one row a verse. isOnline tells whether the device was online when it was
 * saved (an offline row is uploaded later).
 */
@Entity(
    tableName = "Bookmarkss",
    indices = [Index(value = ["booknumber", "chapternumber", "versenumber"], unique = true)]
)
/**
 * An id of 0 lets Room assign one; booknum, chapternum and versenum map to longer column names.
 */
data class Bookmarks(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "booknumber") val booknum: Int,
    @ColumnInfo(name = "chapternumber") val chapternum: Int,
    @ColumnInfo(name = "versenumber") val versenum: Int,
    val timestamp: Long,
    val isOnline: Boolean
)
