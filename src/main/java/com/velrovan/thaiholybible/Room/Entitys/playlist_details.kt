package com.velrovan.thaiholybible.Room.Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

// A song category (playlist) of the music app as stored on the device; updated_at: when it last changed
@Entity(tableName = "playlist_details")
data class playlist_details(
    val category_description: String,
    @PrimaryKey val category_id: String,
    val category_image: String,
    val category_name: String,
    val updated_at: Long
)

// The newest updated_at of the stored categories (0 when there are none)
data class maxTimestamp(val updateat: Long)
