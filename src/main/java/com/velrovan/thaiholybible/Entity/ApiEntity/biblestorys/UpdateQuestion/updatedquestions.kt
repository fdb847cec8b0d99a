/*
 * Wraps one question's new text in a reply; data is a single object, not a list.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.UpdateQuestion

/**
 * A story question's newer text, sent when the version the device holds is older ("1").
 */
data class updatedquestions(
    val result: String,
    val data: Data
)

/**
 * The question's name, picture, and full and short descriptions.
 */
data class Data(
    val question_name: String,
    val question_image: String,
    val question_description: String,
    val question_short_description: String
)
