package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewQuestionV2

/**
 * The answer of a story question; result "0" or message "No Data Found" when there is none.
 */
data class NewQuestionV2(
    val message: String,
    val result: String
)
