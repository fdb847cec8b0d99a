/*
 * Handles the reply threads and the local edits of the prayer post comment screen. loadThread
 * fetches the replies of one comment on the post in clickedpostid. It hands a successful body to a
 * callback, which stores it in childreplayshowresponse or createchildreplyresponse and then raises
 * the matching Compose flag. The other functions patch apiprayercommentListData and the stored
 * threads in place after the server confirmed an add, edit or delete. They read ids from
 * postcommentresponse and commentreplyresponse, so those must already hold the latest call's
 * answer.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.childreplayshowModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClassChildData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClassData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.createchildreplayModelClass
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.repository.api_rep.prayer_rep
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayercommentCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayercommentListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The comment screen's reply threads: the replies of one comment (childreplayshowresponse) and the
// replies of one reply (createchildreplyresponse) are shown once loaded.
var child_reply_show_Call by mutableStateOf(false)
/**
 * Snapshot state: composables that read either flag recompose when a load sets it true or a caller
 * hides a thread by setting it false.
 */
var create_child_reply_show_Call by mutableStateOf(false)

// The device id handed with a thread's request (the thread calls send none).
var device_id = ""

// Loads the replies of a post's comment (or of a reply: comment_id is then the reply's id) and shows
// them; Should_temp_clear hides the thread shown before until they come.
fun commentreplyapicall(comment_id: String, app_id: String, Should_temp_clear: Boolean) {
    // Hiding happens before the request, so a failed load keeps the thread hidden. Without it, the
    // old thread stays visible until the new one replaces it.
    if (Should_temp_clear) child_reply_show_Call = false
    loadThread(app_id, comment_id) {
        // The response is stored before the flag turns true, so the thread is there when the
        // screen shows it.
        childreplayshowresponse = it
        child_reply_show_Call = true
    }
}

/**
 * app_id comes first here, but comment_id comes first in commentreplyapicall.
 */
fun childreplayshowapicall(app_id: String, comment_id: String) = commentreplyapicall(comment_id, app_id, false)

// The replies of a reply, shown under it.
fun createchildreplayapicall(comment_id: String, app_id: String, device_id: String, Should_temp_clear: Boolean) {
    if (Should_temp_clear) create_child_reply_show_Call = false
    loadThread(app_id, comment_id) {
        createchildreplyresponse = createchildreplayModelClass(it.result, it.parent_comment_id, it.data)
        create_child_reply_show_Call = true
    }
}

private fun loadThread(app_id: String, comment_id: String, show: (childreplayshowModelClass) -> Unit) {
    // runBlocking holds the calling thread until the repository hands back the Call, and the
    // request then runs through enqueue. The post id is read from clickedpostid at this moment.
    runBlocking { prayer_rep().childreplayshow(app_id, clickedpostid, comment_id, "0") }
        .enqueue(object : Callback<childreplayshowModelClass> {
            override fun onResponse(call: Call<childreplayshowModelClass>, response: Response<childreplayshowModelClass>) {
                // Only a body whose result is "1" reaches show; any other answer, like a failure,
                // changes nothing.
                response.body()?.takeIf { it.result == "1" }?.let(show)
            }

            override fun onFailure(call: Call<childreplayshowModelClass>, t: Throwable) {}
        })
}

// A new comment of the user's, first in the list (its id from the reply).
fun addNewComment(comment_text: String, user_id: String, app_id: String, userName: String, userProfileimage: String?) {
    // The id and timestamp come from the last post-comment answer. Without that answer, the row
    // gets an empty id and the device's current time.
    val sent = postcommentresponse?.data
    apiprayercommentListData.add(0, commentModelClassData(
        comment_id = sent?.comment_id.orEmpty(), user_id = user_id, user_name = userName, name = userName,
        image = userProfileimage.orEmpty(), timestamp = sent?.timestamp ?: System.currentTimeMillis(),
        post_details = comment_text, command_text = comment_text
    ))
}

// The post's comments from their first page again.
fun refreshComments(viewModel: prayerVM) {
    // The list and flag are reset before page 1 is asked for, so the reload starts from an empty
    // list. The category id comes from shared preferences, or "" when unset.
    apiprayercommentListData.clear()
    apiprayercommentCallInitial = false
    viewModel.commentpageNum.value = 1
    viewModel.commentPaginationApi(utils.sharedHelper.getString(viewModel.getApplication<android.app.Application>(), "BIBLECATEGORYID") ?: "", clickedpostid)
}

// An edited comment: its new text in the list (the row of the edited id, else the clicked row), or
// in the reply thread shown.
fun appendCommentAt(clickedindex: Int, comment_text: String) {
    val id = postcommentresponse?.data?.comment_id
    // Example: with id "42" and rows "40","42", i is 1 and row 1 is edited. With id "99" not in
    // the list, clickedindex is tried; its id does not match, so the edit goes to the reply
    // threads instead.
    val i = apiprayercommentListData.indexOfFirst { it.comment_id == id }.takeIf { it >= 0 } ?: clickedindex
    val row = apiprayercommentListData.getOrNull(i)
    if (row != null && (id == null || row.comment_id == id)) {
        apiprayercommentListData[i] = row.copy(command_text = comment_text, post_details = comment_text)
        return
    }
    fun List<commentModelClassChildData>.edited() = map { if (it.comment_id == id) it.copy(reply_text = comment_text, post_details = comment_text) else it }
    childreplayshowresponse = childreplayshowresponse?.let { it.copy(data = it.data.edited()) }
    createchildreplyresponse = createchildreplyresponse?.let { it.copy(data = it.data.edited()) }
}

// A reply of the user's to the comment at clickedindex; the comment's thread is loaded again and shown.
fun addReplyComment(comment_id: String, user_id: String, reply_text: String, app_id: String, userName: String, userProfileimage: String?, clickedindex: Int) {
    // The row is used only if clickedindex still points at this comment, so a list that shifted
    // meanwhile is left alone.
    val row = apiprayercommentListData.getOrNull(clickedindex)?.takeIf { it.comment_id == comment_id }
    if (row != null) {
        val reply = commentModelClassChildData(
            comment_id = commentreplyresponse?.data?.comment_id.orEmpty(), user_id = user_id, user_name = userName, name = userName,
            image = userProfileimage.orEmpty(), timestamp = System.currentTimeMillis(), post_details = reply_text, reply_text = reply_text,
            parent_comment_id = comment_id
        )
        apiprayercommentListData[clickedindex] = addDataToFirstIndex(row, reply).copy(morereply = true)
    }
    // The thread is fetched again whether or not the row was patched, without hiding the one
    // shown.
    commentreplyapicall(comment_id, app_id, false)
}

// After a reply's edit ("3") or delete ("4" a comment, "5" a reply) went through.
fun reportcommentOnSuccess(reply_id: MutableState<String>, clickedchildindex: Int, flag: String, report_reason: String,
                           clickedindex: Int, reply_text: String, loader: MutableState<Boolean>) {
    val row = apiprayercommentListData.getOrNull(clickedindex)
    if (row != null) when (flag) {
        "3" -> if (clickedchildindex in row.childData.indices)
            apiprayercommentListData[clickedindex] = updateChildDataAtIndex(row, clickedchildindex,
                row.childData[clickedchildindex].copy(reply_text = reply_text, post_details = reply_text))
        "4" -> apiprayercommentListData.removeAt(clickedindex)
        "5" -> if (clickedchildindex in row.childData.indices)
            apiprayercommentListData[clickedindex] = removeChildDataAtIndex(row, clickedchildindex)
    }
    // An edit also patches the open thread, matched by reply_id rather than by position.
    if (flag == "3") {
        fun List<commentModelClassChildData>.edited() = map { if (it.comment_id == reply_id.value) it.copy(reply_text = reply_text, post_details = reply_text) else it }
        childreplayshowresponse = childreplayshowresponse?.let { it.copy(data = it.data.edited()) }
    }
    // reply_id is cleared and loader set true after every flag, including ones that match no
    // branch.
    reply_id.value = ""
    loader.value = true
}

// A reply to a reply went through: its thread (the answer) is shown.
fun createchildreplyOnSuccess(clickedindex: Int, clickedchildindex: Int) {
    // The flag goes up before the checks, so it is raised even when no reply-of-reply response is
    // stored.
    create_child_reply_show_Call = true
    val parent = createchildreplyresponse?.parent_comment_id ?: return
    if (childreplayshowresponse?.parent_comment_id == parent)
        // Only a thread opened on the same parent is replaced; the !! relies on the early return
        // above having seen a non-null response.
        childreplayshowresponse = childreplayshowModelClass("1", parent, createchildreplyresponse!!.data)
}

// A round picture of a commenter; an empty address shows a plain grey circle.
@Composable
fun CircularImageWithShadow(imageUrl: String, imagesize: Int) {
    // An empty address becomes a null model, so Coil loads nothing and the grey background shows.
    // The background comes after clip, so it fills only the circle.
    AsyncImage(
        model = imageUrl.ifEmpty { null }, contentDescription = null, contentScale = ContentScale.Crop,
        modifier = Modifier.size(imagesize.dp).shadow(3.dp, CircleShape).clip(CircleShape).background(Color.LightGray)
    )
}

// The address of a commenter's picture (none when the account has none).
fun getAvatarUrl(image: String?): String = image?.trim().orEmpty()

// A comment's text; set_copy lets it be selected and copied.
@Composable
fun ContentText(data: String, modifier: Modifier = Modifier.padding(5.dp), set_copy: Boolean = false) {
    // The dark-mode setting is read from shared preferences on each composition.
    val dark = utils.sharedHelper.getBoolean(LocalContext.current, utils.dark)
    val text = @Composable {
        Text(data, modifier, color = if (dark) Color.White else Color.Black, fontSize = utils.size14.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.regular)))
    }
    if (set_copy) SelectionContainer { text() } else text()
}
