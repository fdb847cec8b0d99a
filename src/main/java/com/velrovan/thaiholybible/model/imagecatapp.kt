package com.velrovan.thaiholybible.model

/**
 * The categories of one media app id (images, quotes, videos, wallpapers).
 */
data class imagecatapp(
    val result: String,
    val data: List<imagecatData>?
)
