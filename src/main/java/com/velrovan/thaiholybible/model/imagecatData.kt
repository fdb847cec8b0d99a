package com.velrovan.thaiholybible.model

/** One wallpaper category from the backend. */
data class imagecatData(
    val category_id: String,
    val category_name: String,
    val category_image: String
)
