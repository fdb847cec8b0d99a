/*
 * Click handler that clears the read mark on the current story; the icon content uses it when the
 * stored row is marked read. It resets the icon image, sends a markasread=false update keyed by
 * the question_id at sampleindex, then shows a short Toast.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class RemoveMarkAsReadAction(
    private val markasreadIcon: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val sampleindex: MutableState<Int>,
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        markasreadIcon.value = R.drawable.check_story
        localdb_question.get_markasread_update(
            markasread = false,
            questionid = store[sampleindex.value].question_id.toString()
        )
        Toast.makeText(
            context,
            "Removed From Mark as Read.",
            Toast.LENGTH_SHORT
        ).show()
    }
}
