/*
 * Reply shapes for a prayer wall. List replies wrap their rows in data beside a result code. Write
 * replies return the created row, a row that may be null, or only a result. Every post and comment
 * field has a default, so a row built in code needs only the fields it sets. Comments nest their
 * replies in childData, and a reply points back through parent_comment_id.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request

// The replies of the prayer wall's calls (posts, my posts, tags, comments and replies, reports).

// A post of the wall as the wall lists it; amen_status / praying_status 2 = this user said it.
data class prayerreqpostModelClassData(
    val post_id: String = "",
    val user_id: String = "",
    val name: String = "",
    val name_initial: String = "",
    val profile_image_url: String = "",
    val post_text: String = "",
    val images_url: List<String> = emptyList(),
    val tags_ids: String = "",
    val time_of_post_status: String = "",
    val count_of_amen: Int = 0,
    val count_of_praying: Int = 0,
    val count_of_command: Int = 0,
    val amen_status: Int = 0,
    val praying_status: Int = 0,
    val logged_user_id: String = "",
    val edit_status: Int = 0
)

// A post of the signed-in user (same shape as a post of the wall).
data class myprayerModelClassData(
    val post_id: String = "",
    val user_id: String = "",
    val name: String = "",
    val name_initial: String = "",
    val profile_image_url: String = "",
    val post_text: String = "",
    val images_url: List<String> = emptyList(),
    val tags_ids: String = "",
    val time_of_post_status: String = "",
    val count_of_amen: Int = 0,
    val count_of_praying: Int = 0,
    val count_of_command: Int = 0,
    val amen_status: Int = 0,
    val praying_status: Int = 0,
    val logged_user_id: String = "",
    val edit_status: Int = 0
)

/**
 * The wall's posts, listed under data with the call's result code.
 */
data class prayerreqpostModelClass(val result: String, val data: List<prayerreqpostModelClassData>)
/**
 * The signed-in user's own posts; these rows share the wall's field set.
 */
data class myprayerModelClass(val result: String, val data: List<myprayerModelClassData>)

// A tag a post may carry.
data class prayertagModelClassData(val id: String, val tags_name: String)
/**
 * The tags a post can be given, with the result code.
 */
data class prayertagModelClass(val result: String, val data: List<prayertagModelClassData>)

// A reason a post or comment may be reported for.
data class reportModelClassData(val id: String, val report_name: String)
/**
 * The report reasons on offer, with the result code.
 */
data class reportModelClass(val result: String, val data: List<reportModelClassData>)

// A comment on a post, with its replies.
data class commentModelClassData(
    val comment_id: String = "",
    val user_id: String = "",
    val user_name: String = "",
    val name: String = "",
    val image: String = "",
    val timestamp: Long = 0,
    val post_details: String = "",
    val command_text: String = "",
    val morereply: Boolean = false,
    val comment_level: String = "1",
    val childData: List<commentModelClassChildData> = emptyList()
)

/**
 * One reply in a thread. comment_id and reply_id identify it, parent_comment_id ties it to the
 * reply above it, and reply_text holds its words.
 */
data class commentModelClassChildData(
    val comment_id: String = "",
    val reply_id: String = "",
    val user_id: String = "",
    val user_name: String = "",
    val name: String = "",
    val image: String = "",
    val timestamp: Long = 0,
    val post_details: String = "",
    val reply_text: String = "",
    val morereply: Boolean = false,
    val parent_comment_id: String = ""
)

/**
 * A post's comments, each carrying its replies in childData.
 */
data class commentModelClass(val result: String, val data: List<commentModelClassData>)
/**
 * A thread's replies, together with the parent_comment_id they all hang under.
 */
data class childreplayshowModelClass(val result: String, val parent_comment_id: String, val data: List<commentModelClassChildData>)

// Writes answer their result ("1" = done; a report answers "0" when already reported).
data class postcommentModelClass(val result: String, val data: commentModelClassData?)
/**
 * Posting a reply answers with the new reply row, or with null data.
 */
data class commentreplayModelClass(val result: String, val data: commentModelClassChildData?)
// A reply to a reply answers with the thread it joined (the replies of its parent).
data class createchildreplayModelClass(val result: String, val parent_comment_id: String = "", val data: List<commentModelClassChildData> = emptyList())
/**
 * A report answers with a result code only.
 */
data class reportcommentModelClass(val result: String)
/**
 * Creating a post answers with the new post's post_id.
 */
data class prayerpostModelClass(val result: String, val post_id: String)
