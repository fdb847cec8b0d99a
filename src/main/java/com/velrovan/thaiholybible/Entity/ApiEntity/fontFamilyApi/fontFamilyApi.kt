package com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi

/** The downloadable fonts of a language. */
data class fontFamilyApi(
    val data: List<Data>,
    val message: String,
    val result: String
)
