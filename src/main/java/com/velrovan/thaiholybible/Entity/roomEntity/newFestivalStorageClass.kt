package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A festival of the calendar. date, month and year are numeric strings; day_check_value and
 * timeStamp are the festival day in millis.
 */
@Entity(tableName = "fest_data_table")
data class newFestivalStorageClass(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val calendar_id: String,
    val firebase_doc_id: String,
    val version: String,
    val type: String,
    val date: String,
    val month: String,
    val year: String,
    val day_check_value: Long,
    val timeStamp: Long,
    val festivel_title: String,
    val festivel_description: String,
    val festivel_short_description: String,
    val background_image: String,
    val theme_color: String
)
