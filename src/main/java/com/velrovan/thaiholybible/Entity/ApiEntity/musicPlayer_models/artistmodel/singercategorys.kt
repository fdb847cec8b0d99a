/*
 * A singer list reply: the singers under data, each with an id, name, picture, description and
 * play count.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistmodel

// A singer (artist) of the music catalogue; most_count: how often the singer's songs are played
data class Data(
    val most_count: String,
    val singer_id: String,
    val singer_image: String,
    val description: String,
    val singer_name: String
)

data class singercategorys(val result: String, val data: List<Data>)
