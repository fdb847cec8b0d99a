package com.velrovan.thaiholybible.model

/**
 * One media category.
 */
data class imagecatData(
    val category_id: String,
    val category_name: String,
    val category_image: String
)
