package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Newquestion

import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.Data

/**
 * The questions of a story category (utils.responce_question).
 */
data class questions(
    val result: String,
    val data: List<Data>?
)
