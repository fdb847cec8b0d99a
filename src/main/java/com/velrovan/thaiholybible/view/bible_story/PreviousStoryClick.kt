/*
 * Click handler that steps sampleindex back one story and refreshes the per-story icon and flag
 * states for the new index from the local question table. At the first story it leaves the index
 * alone, disables only marking and shows an end-of-list Toast on the activity.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class PreviousStoryClick(
    private val sampleindex: MutableState<Int>,
    private val markasreadIcon: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val favoriteicons: MutableState<Int>,
    private val mark_enable: MutableState<Boolean>,
    private val fav_enable: MutableState<Boolean>,
    private val check_is_qid_available: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        if (sampleindex.value - 1 >= 0) {
            // Decremented before the lookups so every read below uses the new story; from index 3
            // the entry at 2 is read.
            sampleindex.value--
            markasreadIcon.value =
                if (localdb_question.checkfav(store[sampleindex.value].question_id.toString())) {
                    if (localdb_question.get_questionid(store[sampleindex.value].question_id.toString())[0].markasread) {
                        R.drawable.check_story2
                    } else R.drawable.check_story
                } else R.drawable.check_story

            favoriteicons.value =
                if (localdb_question.checkfav(store[sampleindex.value].question_id.toString())) {
                    if (localdb_question.get_questionid(store[sampleindex.value].question_id.toString())[0].favorite) {
                        R.drawable.ic_rate_us
                    } else R.drawable.unselected_rateus_star
                } else R.drawable.unselected_rateus_star

            mark_enable.value = true
            fav_enable.value = true
            // Same checkfav result that guarded the lookups, so the mark-as-read icon content
            // knows whether it may read the row.
            check_is_qid_available.value = localdb_question.checkfav(store[sampleindex.value].question_id.toString())
        } else {
            mark_enable.value = false
            Toast.makeText(mainActivity, "End of List", Toast.LENGTH_SHORT).show()
        }
    }
}
