/*
 * Holds one recently played entry: ids, names and images for album, category and singer, plus a
 * Long timestamp and Int type.
 */
package com.velrovan.thaiholybible.Entity.musicPlayer_dataclass

/**
 * Being a data class, two entries are equal only when every field matches, timestamp and type
 * included.
 */
data class recentlyplayedsongs(
    val albumImage: String,
    val categoryImage: String,
    val artistImage: String,
    val category_id: String,
    val album_id: String,
    val singer_id: String,
    val albumname: String,
    val singername: String,
    val category_name: String,
    val timestamp: Long,
    val type: Int
)
