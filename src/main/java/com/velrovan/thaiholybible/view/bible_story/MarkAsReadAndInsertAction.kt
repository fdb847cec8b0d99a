/*
 * Click handler for a story that has no row yet in the local question table. It builds one from
 * the store entry at sampleindex, inserts it, then marks it read. Afterwards it sets
 * check_is_qid_available so the icon content switches to the branch that reads the stored row.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class MarkAsReadAndInsertAction(
    private val markasreadIcon: MutableState<Int>,
    private val sampleindex: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val startAnimation: MutableState<Boolean>,
    private val toastmessage: MutableState<String>,
    private val check_is_qid_available: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        markasreadIcon.value = R.drawable.check_story2
        // Every copied field comes from the same store entry. favorite and markasread start false,
        // and each timestamp field takes its own System.currentTimeMillis call, so the values may
        // differ by a millisecond.
        localdb_question.insert(
            questionpage(
                Q_id = 0,
                question_id = store[sampleindex.value].question_id.toString(),
                question_name = store[sampleindex.value].question_name,
                question_image = store[sampleindex.value].question_image,
                question_description = store[sampleindex.value].question_description,
                question_short_description = store[sampleindex.value].question_short_description,
                favorite = false,
                markasread = false,
                favoriteupdatetime = System.currentTimeMillis(),
                favoriteinserttime = System.currentTimeMillis(),
                history = System.currentTimeMillis(),
                isfavupdate = false,
                ismarkasreadupdate = false,
                markasreadupdatetime = System.currentTimeMillis(),
                category_id = store[sampleindex.value].category_id.toString(),
                version = store[sampleindex.value].question_version
            )
        )
        // Runs after the insert, which wrote markasread as false, so the row becomes read only
        // through this update.
        localdb_question.get_markasread_update(
            markasread = true,
            questionid = store[sampleindex.value].question_id.toString()
        )
        adshow.value = false
        startAnimation.value = true
        toastmessage.value = "Marked as Read"
        check_is_qid_available.value = true
    }
}
