package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search

/**
 * One story question as the server sends it.
 */
data class Data(
    val question_id: Int,
    val question_name: String,
    val question_image: String,
    val question_description: String,
    val question_short_description: String,
    val category_id: Int,
    val question_version: String
)
