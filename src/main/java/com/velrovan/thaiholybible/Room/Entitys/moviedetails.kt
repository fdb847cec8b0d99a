package com.velrovan.thaiholybible.Room.Entitys

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// An album ("movie") of the music catalogue as stored on the device
@Entity(tableName = "movie_details", indices = [Index(value = ["movie_id"], unique = true)])
data class moviedetails(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val most_count: String,
    val movie_id: String,
    val movie_image: String,
    val movie_name: String,
    val timestamp: Long = 0
)
