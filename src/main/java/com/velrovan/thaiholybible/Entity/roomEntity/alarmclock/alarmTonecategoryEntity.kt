package com.velrovan.thaiholybible.Entity.roomEntity.alarmclock

import androidx.room.Entity
import androidx.room.PrimaryKey

// A category of alarm tones (alarmToneSong.categoryID).
@Entity(tableName = "alarmtone_category_table")
data class alarmTonecategoryEntity(
    @PrimaryKey val categoryId: String,
    val name: String
)
