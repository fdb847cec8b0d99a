package com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A plan day's reading and whether it is read.
 */
@Entity(tableName = "readingplans_daysdetails_and_status")
data class readingplans_daysdetails_and_status(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val planId: String,
    val day: Int,
    val booknum: String,
    val chapternum: String,
    val versenum: String,
    val status: Boolean = false
)
