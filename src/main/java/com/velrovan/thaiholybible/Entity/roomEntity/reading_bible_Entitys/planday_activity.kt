package com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One reading of a plan's day as the backend gives it (book and chapter 0-based, verses "3-7"). */
@Entity(tableName = "planday_activity")
data class planday_activity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val planId: String,
    val day: Int,
    val booknum: String,
    val chapternum: String,
    val versenum: String
)
