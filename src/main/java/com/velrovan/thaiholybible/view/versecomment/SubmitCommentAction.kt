/*
 * Posts the typed text either as a new comment or as a reply, choosing by the selected comment and
 * reply ids. When the device is online and the text is non-empty, it sets the loader flag to
 * false, calls putreplyApiCall or putcommentApiCall, and clears the ids that branch used. In every
 * other case it shows a toast and sends nothing. The text itself is never cleared here.
 */
package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

internal class SubmitCommentAction(
    private val mainActivity: MainActivity,
    private val commenttext: MutableState<String>,
    private val loader: Ref.ObjectRef<MutableState<Boolean>>,
    private val clickedcommentid: Ref.ObjectRef<MutableState<String>>,
    private val clickedreplyid: Ref.ObjectRef<MutableState<String>>,
    private val app_id: String,
    private val user_id: String,
    private val booknum: String,
    private val chapternum: String,
    private val versenum: String,
    private val clickedindex: MutableState<Int>,
    private val clickedchildindex: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Connectivity is checked first, so an offline user with empty text gets the no-internet
        // toast. Text made only of spaces is not empty, so it is sent.
        if (checkForInternet(mainActivity) && commenttext.value != "") {
            loader.element.value = false
            // Both ids set means the text is a reply to a reply. It is posted as a new reply to the
            // parent comment, so an empty reply id goes to the API, not the id of the reply answered.
            if (clickedcommentid.element.value != "" && clickedreplyid.element.value != "") {
                putreplyApiCall(
                    mainActivity,
                    loader.element,
                    app_id,
                    user_id,
                    booknum,
                    chapternum,
                    versenum,
                    clickedcommentid.element.value,
                    "",
                    commenttext.value,
                    clickedindex.value,
                    clickedchildindex.value,
                    false
                )
                clickedcommentid.element.value = ""
                clickedreplyid.element.value = ""
            } else if (clickedcommentid.element.value != "" && clickedreplyid.element.value == "") {
                putreplyApiCall(
                    mainActivity,
                    loader.element,
                    app_id,
                    user_id,
                    booknum,
                    chapternum,
                    versenum,
                    clickedcommentid.element.value,
                    clickedreplyid.element.value,
                    commenttext.value,
                    clickedindex.value,
                    clickedchildindex.value,
                    false
                )
                // Only the comment id needs clearing, because this branch runs only when the reply
                // id is already empty.
                clickedcommentid.element.value = ""
            } else {
                // Every case without a comment id, including a reply id left set on its own, posts
                // a top-level comment, and both ids are left as they are.
                putcommentApiCall(
                    mainActivity,
                    loader.element,
                    app_id,
                    user_id,
                    booknum,
                    chapternum,
                    versenum,
                    commenttext.value,
                    "",
                    clickedindex.value
                )
            }
        } else if (!checkForInternet(mainActivity)) {
            // This branch is reached whenever the device is offline, whatever the text.
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.no_internet_desc)
            )
        } else {
            // Online but the text is empty; this message is a literal, not a string resource.
            utils.ToastMessage(mainActivity, "Type something...")
        }
    }
}
