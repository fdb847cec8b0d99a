package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Trendingwords

/**
 * The words most searched for in an app's stories.
 */
data class trendingwords(
    val result: String,
    val data: List<String>
)
