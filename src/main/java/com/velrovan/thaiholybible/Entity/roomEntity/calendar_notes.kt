package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A note on a calendar day; month is the month's name, is_accessible the day's time in millis.
 */
@Entity(tableName = "note_table")
data class calendar_notes(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val date: Int,
    val month: String,
    val year: Int,
    val title: String,
    val note: String,
    val is_accessible: Long
)
