/*
 * Defines the stored highlight colour of a single verse, keyed by book, chapter and verse numbers.
 */
package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The highlight colour ("#rrggbb") of a verse; one row a verse. isOnline tells whether the device
 * was online when it was saved.
 */
@Entity(
    tableName = "verstColorSaverTable",
    indices = [Index(value = ["booknum", "chapternum", "versenum"], unique = true)]
)
/**
 * The unique index rejects a second row for the same verse triple. What happens instead depends on
 * the conflict strategy of the insert that writes it.
 */
data class versecolorSaver(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    @ColumnInfo(name = "versecolor") val verseColor: String,
    val timestamp: Long,
    val isOnline: Boolean
)
