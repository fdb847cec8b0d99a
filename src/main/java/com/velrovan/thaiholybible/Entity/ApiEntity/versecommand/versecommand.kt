/*
 * Reply shapes for verse comments: lists of comments or replies, a posted comment or reply, and
 * bare result codes. Every row field has a default, so code can build a row with only some of its
 * fields.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.versecommand

// The replies of the verse comment calls.

// A comment on a verse, with its replies.
data class getcommentModelData(
    val comment_id: String = "",
    val user_id: String = "",
    val name: String = "",
    val profile_image: String = "",
    val app_id: String = "",
    val book_num: String = "",
    val chapter_num: String = "",
    val verse_num: String = "",
    val command_text: String = "",
    val childData: List<getcommentModelChildData> = emptyList()
)

/**
 * A reply to a verse comment, tied to it by comment_id and identified by reply_id.
 */
data class getcommentModelChildData(
    val name: String = "",
    val profile_image: String = "",
    val comment_id: String = "",
    val reply_id: String = "",
    val user_id: String = "",
    val reply_text: String = "",
    val app_id: String = ""
)

data class getcommentModelClass(val result: String, val data: List<getcommentModelData>)
data class getreplyModelClass(val result: String, val data: List<getcommentModelChildData>)
/**
 * A posted comment's reply; its data may be null.
 */
data class putcommentModelClass(val result: String, val data: getcommentModelData?)
/**
 * A posted reply's answer; its data is declared non-null.
 */
data class putreplyModelClass(val result: String, val data: getcommentModelChildData)
data class versecommentreportModelClass(val result: String)
data class versecommendUseradd(val result: String)
