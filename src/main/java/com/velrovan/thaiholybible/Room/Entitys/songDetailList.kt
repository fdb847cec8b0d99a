package com.velrovan.thaiholybible.Room.Entitys

/**
 * A song of the music catalogue, with the fields the player reads.
 */
data class songDetailList(
    val song_id: String,
    val song_name: String,
    val song_mp3_url: String,
    val song_image: String,
    val category_id: String
)
