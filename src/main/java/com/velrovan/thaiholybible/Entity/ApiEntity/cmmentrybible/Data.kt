/*
 * Holds one verse record; numbers are strings, so sorting compares text ("10" before "9").
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.cmmentrybible

data class Data(
    val app_id: String,
    val book_number: String,
    val chapter_number: String,
    val id: String,
    val verse_details: String,
    val verse_number: String
)
