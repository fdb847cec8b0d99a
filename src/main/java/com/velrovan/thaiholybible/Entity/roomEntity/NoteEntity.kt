/*
 * A Room table of verse notes. The unique index on book, chapter and verse keeps one note row per
 * verse.
 */
package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The note on a verse; one row a verse. isOnline tells whether the device was online when it was
 * saved.
 */
@Entity(
    tableName = "verse_note_table",
    indices = [Index(value = ["booknum", "chapternum", "versenum"], unique = true)]
)
/**
 * Id, capitalised, is 0 on new rows so that Room generates it.
 */
data class NoteEntity(
    @PrimaryKey(autoGenerate = true) val Id: Int = 0,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val note: String,
    val timestamp: Long,
    val isOnline: Boolean
)
