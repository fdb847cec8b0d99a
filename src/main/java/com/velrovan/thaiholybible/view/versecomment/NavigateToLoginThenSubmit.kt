/*
 * Wraps the submit logic in a SubmitCommentAction and hands it to NavigateToLogin as a callback,
 * so the comment is posted only if and when that navigator invokes it.
 */
package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref

internal fun NavigateToLoginThenSubmit(
    NavigateToLogin: (() -> Unit) -> Unit,
    mainActivity: MainActivity,
    commenttext: MutableState<String>,
    loader: Ref.ObjectRef<MutableState<Boolean>>,
    clickedcommentid: Ref.ObjectRef<MutableState<String>>,
    clickedreplyid: Ref.ObjectRef<MutableState<String>>,
    app_id: String,
    user_id: String,
    booknum: String,
    chapternum: String,
    versenum: String,
    clickedindex: MutableState<Int>,
    clickedchildindex: MutableState<Int>
) {
    // The action captures the state holders rather than their current values, so the text and
    // selected ids are read when it runs, which may be after the user returns from login.
    NavigateToLogin(
        SubmitCommentAction(
            mainActivity, commenttext, loader, clickedcommentid, clickedreplyid,
            app_id, user_id, booknum, chapternum, versenum, clickedindex, clickedchildindex
        )
    )
}
