package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A copied verse with its highlighter colour ('none' when not highlighted).
 */
@Entity(tableName = "verse_table")
data class copyverse_entity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val highlighter: String
)
