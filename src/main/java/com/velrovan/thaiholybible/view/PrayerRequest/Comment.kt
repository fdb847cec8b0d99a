/*
 * Sends prayer-request comments and replies through the prayerVM view model and updates the shared
 * comment state once the server answers; it also draws the placeholder shown when a post has no
 * comments. Both API functions read the user's name and profile image from shared preferences and
 * enqueue an asynchronous Retrofit call for the post held in clickedpostid. The callback stores
 * the parsed body in a top-level var, and a result of "1" launches a list update on the view
 * model's scope. Success, server rejection and network failure all set loader to true, while
 * exceptions are printed and swallowed.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.postcommentModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayercommentListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the body of the latest comment response. It is overwritten on every successful HTTP reply
 * and becomes null when that reply has no body.
 */
var postcommentresponse: postcommentModelClass? = null
/**
 * Same role for the latest reply response; only commentreplyApiCall writes it.
 */
var commentreplyresponse: commentreplayModelClass? = null

/**
 * Placeholder for an empty comment list: an image above a centred line of text, white on a dark
 * theme and black otherwise. The text size comes from getNonScaledSp at the app's default font
 * size.
 */
@Composable
fun  nocomment(isDark:Boolean){
    Image(
       painter = painterResource(id = R.drawable.nocomment),
        contentDescription = "nocomment"
    )
    val nocommentmessage =   stringResource(id = R.string.Write_a_first_comment)
    val writeColor = if (isDark) Color(0xFFFFFFFF) else Color(0xFF000000)
    val font = FontFamily(Font(R.font.regular))
    Text(
        text =  nocommentmessage,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        color = writeColor,
        fontSize = getNonScaledSp(fontSize = utils.default_fontSize),
        fontFamily = font,
        textAlign = TextAlign.Center
    )

}

/**
 * Sends a comment, either top-level when comment_id is empty or attached to an existing comment,
 * and updates the loaded list once the server accepts it. clickedindex is used only in the second
 * case. The function returns right after enqueue, and every result is handled in the callback.
 */
fun postcommentApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    user_id: String,
    comment_text: String,
    comment_id: String,
    clickedindex:Int
) {
    val viewModel = ViewModelProvider(mainActivity).get(prayerVM::class.java)
    try {
        // Falls back to "Unknown" when the stored name is empty; otherwise the name is read a
        // second time. If getString returns null, the !! throws, the outer catch ends the call and
        // nothing is sent.
        val userName =
            if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)!!
                    .isEmpty()
            ) "Unknown" else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)
        val userProfilename = utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE)
        val userProfile = !userProfilename.isNullOrEmpty()
        // Empty string when no image is stored; otherwise the stored value is read again.
        val userProfileimage = if (!userProfile) "" else utils.sharedHelper.getString(mainActivity,
                utils.USER_PROFILE_IMAGE
            )
        // clickedpostid is a top-level value, so a post must already be selected before this runs.
        // The !! turns a null Call into an exception that the outer catch handles.
        val response = viewModel.postcomment(app_id, user_id, clickedpostid, comment_text, comment_id)!!
        response.enqueue(object : Callback<postcommentModelClass?> {
            override fun onResponse(
                call: Call<postcommentModelClass?>,
                response: Response<postcommentModelClass?>,
            ) {
                try {
                    // A non-2xx reply sets loader and stops without touching the list or
                    // postcommentresponse.
                    if (!response.isSuccessful) {
                        loader.value = true
                        return
                    }
                    postcommentresponse = response.body()
                    val commentResponse = postcommentresponse!!
                    // Any result other than "1" sets loader to true and leaves the list untouched.
                    if (commentResponse.result == "1") {
                        loader.value = true
                        // An empty comment_id means a new top-level comment
                        if (comment_id == "") {
                            // The detail view's counter rises only for new top-level comments. It
                            // is bumped before the list update is launched, so it grows even if
                            // that update later fails.
                            comment_count_detailview++

                            if (apiprayercommentListData != null && apiprayercommentListData!!.isNotEmpty()) {

                                // With a list already loaded, the comment is added locally. A null
                                // or empty list is reloaded through refreshComments instead, so
                                // the first comment on a post takes the refresh path.
                                viewModel.viewModelScope.launch {
                                    addNewComment(
                                        comment_text,
                                        user_id,
                                        app_id,
                                        userName!!,
                                        userProfileimage
                                    )
                                }
                            } else {
                                viewModel.viewModelScope.launch {
                                    refreshComments(viewModel)
                                }
                            }

                        } else {
                            viewModel.viewModelScope.launch {
                                appendCommentAt(clickedindex, comment_text)
                            }
                        }
                    } else {
                        loader.value = true
                    }
                } catch (e: SocketTimeoutException) {
                    // Exceptions in the callback, including the NullPointerException from a null
                    // body, are only printed. When the throw comes before loader is set, loader
                    // keeps its old value.
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Network-level failure: loader is set and a fixed toast is shown, and the Throwable
            // itself is not inspected.
            override fun onFailure(call: Call<postcommentModelClass?>, t: Throwable) {
                try {
                    loader.value = true
                    utils.ToastMessage(mainActivity, "Something went wrong")
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    } catch (e: SocketException) {
        // Catches only failures up to and including enqueue; errors inside the callback are
        // handled there.
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Sends a reply to the comment identified by comment_id on the current post. On result "1" it adds
 * the reply to the loaded list through addReplyComment, using the row index clickedindex.
 */
fun commentreplyApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    user_id: String,
    comment_id: String,
    reply_text: String,
    clickedindex:Int
) {
    val viewModel = ViewModelProvider(mainActivity).get(prayerVM::class.java)
    try {
        // Same name and image lookup as postcommentApiCall, with the same "Unknown" and
        // empty-string fallbacks.
        val userName =
            if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)!!
                    .isEmpty()
            ) "Unknown" else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)
        val userProfilename = utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE)
        val userProfile = !userProfilename.isNullOrEmpty()
        val userProfileimage = if (!userProfile) "" else utils.sharedHelper.getString(
            mainActivity,
            utils.USER_PROFILE_IMAGE
        )
        val response = viewModel.commentreply(
            app_id, user_id,clickedpostid, comment_id, "0", reply_text
        )!!
        response.enqueue(object : Callback<commentreplayModelClass?> {
            override fun onResponse(
                call: Call<commentreplayModelClass?>,
                response: Response<commentreplayModelClass?>,
            ) {
                try {
                    // As in the comment call, a non-2xx reply only sets loader and leaves
                    // commentreplyresponse unchanged.
                    if (!response.isSuccessful) {
                        loader.value = true
                        return
                    }
                    commentreplyresponse = response.body()
                    val commentreply = commentreplyresponse!!
                    // Unlike postcommentApiCall, there is no branch on comment_id or on list
                    // emptiness, and the comment counter is not changed.
                    if (commentreply.result == "1") {
                        loader.value = true
                        viewModel.viewModelScope.launch {
                            addReplyComment(
                                comment_id,user_id,reply_text,app_id,userName!!,userProfileimage,clickedindex
                            )
                        }
                    } else {
                        // As in the comment call, a result other than "1" still sets loader to
                        // true.
                        loader.value = true
                    }
                } catch (e: SocketTimeoutException) {
                    // A null body throws at the !! above and ends here before loader is set, so
                    // the reply is not added.
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Mirrors the comment call's failure handling, with its own toast text.
            override fun onFailure(call: Call<commentreplayModelClass?>, t: Throwable) {
                try {
                    loader.value = true
                    utils.ToastMessage(mainActivity, "Somethings went wrong")
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    } catch (e: SocketException) {
        // Reached only if building or enqueuing the call throws, for example through the !! on a
        // null stored name.
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
