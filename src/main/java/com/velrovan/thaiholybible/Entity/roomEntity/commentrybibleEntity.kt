package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One verse's commentary, kept for reading offline. */
@Entity(tableName = "commentry_table")
data class commentrybibleEntity(
    @PrimaryKey val id: String,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val verse_details: String
)
