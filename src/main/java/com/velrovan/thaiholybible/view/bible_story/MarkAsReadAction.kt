/*
 * Click handler that marks the current story as read when its row already exists in the local
 * question table. It sends only an update keyed by question_id and reports back through shared
 * Compose state (icon, animation flag, toast text) rather than showing a Toast itself.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class MarkAsReadAction(
    private val markasreadIcon: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val sampleindex: MutableState<Int>,
    private val startAnimation: MutableState<Boolean>,
    private val toastmessage: MutableState<String>
) : Function0<Unit> {

    override fun invoke() {
        markasreadIcon.value = R.drawable.check_story2
        localdb_question.get_markasread_update(
            markasread = true,
            questionid = store[sampleindex.value].question_id.toString()
        )
        adshow.value = false
        startAnimation.value = true
        toastmessage.value = "Marked as Read"
    }
}
