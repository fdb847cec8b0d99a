/*
 * A reply of a result code and the changed categories; update_at is a Long, unlike the string ids.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddedcategoryId

// A category added or changed since a time; update_at: when (epoch seconds)
data class Data(
    val category_description: String,
    val category_id: String,
    val category_image: String,
    val category_name: String,
    val update_at: Long
)

data class getnewaddedcategorys(val result: String, val data: List<Data>)
