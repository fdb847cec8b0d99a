package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search

/**
 * Story questions found for a search (or the questions of a category).
 */
data class search(
    val result: String,
    val data: List<Data>
)
