/*
 * The playlist response pairs a result text with its song categories. Data here is this package's
 * own class.
 */
package com.velrovan.thaiholybible.model.playlist_model

// A song category (playlist) of the music app; updated_at: when it last changed (epoch seconds)
data class Data(
    val category_description: String,
    val category_id: String,
    val category_image: String,
    val category_name: String,
    val updated_at: Long
)

data class playlist_model(val result: String, val data: List<Data>)
