package com.velrovan.thaiholybible.modell.video

/**
 * The videos of one category.
 */
data class videolist(
    val result: String,
    val data: List<videoData>
)
