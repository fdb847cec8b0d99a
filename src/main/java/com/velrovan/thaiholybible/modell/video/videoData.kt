package com.velrovan.thaiholybible.modell.video

/**
 * One video of a category; active is "1" while it may be played.
 */
data class videoData(
    val video_id: String,
    val video_name: String,
    val thumb_image: String,
    val video_url: String,
    val video_duration: String,
    val active: String
)
