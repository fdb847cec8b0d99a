package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite video, kept with what the favourites player shows of it.
 */
@Entity(tableName = "video_table")
data class VideoEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val video_id: String,
    val video_thumb_img_url: String,
    val video_title: String,
    val video_url: String,
    val video_copyright: String,
    val video_duration: String
)
