package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite wallpaper. */
@Entity(tableName = "wallpaper_favourite_table")
data class wallpaper_favourite(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val wall_id: String,
    val favourite_imageurl: String,
    val image_name: String
)
