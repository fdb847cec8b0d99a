package com.velrovan.thaiholybible.model

/** One picture of an image category from the backend. */
data class imagecatergoriesData(
    val image: String,
    val image_id: String,
    val image_name: String,
    val copyright: String
)
