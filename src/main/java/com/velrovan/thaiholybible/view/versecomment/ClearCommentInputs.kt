/*
 * Resets the selected comment and reply ids to empty and clears the update and reply flags;
 * SubmitCommentAction treats an empty comment id as a new top-level comment.
 */
package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ClearCommentInputs(
    private val clickedcommentid: Ref.ObjectRef<MutableState<String>>,
    private val clickedreplyid: Ref.ObjectRef<MutableState<String>>,
    private val clickedforupdate: MutableState<Boolean>,
    private val replyclicked: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        clickedcommentid.element.value = ""
        clickedreplyid.element.value = ""
        clickedforupdate.value = false
        replyclicked.value = false
    }
}
