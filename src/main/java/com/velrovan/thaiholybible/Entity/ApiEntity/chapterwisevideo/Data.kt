/*
 * Holds one video's name, thumbnail image and URL, each as a plain string.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.chapterwisevideo

data class Data(
    val video_name: String,
    val video_thumbimage: String,
    val video_url: String
)
