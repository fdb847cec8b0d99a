/*
 * A reply of a result code and the album rows of Data below.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviecategory

// An album ("movie") of the music catalogue; most_count: how often its songs are played
data class Data(
    val most_count: String,
    val movie_id: String,
    val movie_image: String,
    val movie_name: String
)

data class moviecatgorys(val result: String, val data: List<Data>)
