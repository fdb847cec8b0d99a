/*
 * Handles a move to the next story: it advances the shared sampleIndex, then rebuilds the
 * mark-as-read and favorite icon state from the local database for the new item. checkfav guards
 * every row read, so get_questionid(...).get(0) runs only for ids that checkfav reports. At the
 * end of store it leaves the index unchanged, disables favorites and shows a toast.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class NextStoryClick constructor(
    private val sampleIndex: MutableState<Int>,
    private val markAsReadIcon: MutableState<Int>,
    private val localdbQuestion: dbviewmodel_question_page,
    private val favoriteIcons: MutableState<Int>,
    private val markEnable: MutableState<Boolean>,
    private val favEnable: MutableState<Boolean>,
    private val checkIsQidAvailable: MutableState<Boolean>,
    private val mainActivity: MainActivity
) {
    operator fun invoke() {
        // With 3 items, index 1 moves to 2 because 3 > 2; at index 2 the test 3 > 3 fails and the
        // else branch runs.
        if (store!!.size > sampleIndex.value + 1) {
            // The increment comes first so that every lookup below reads the new item.
            ++sampleIndex.value;
            markAsReadIcon.value    = if (localdbQuestion.checkfav(store!![sampleIndex.value].question_id.toString())) {
                if (localdbQuestion.get_questionid(store!![sampleIndex.value].question_id.toString()).get(0).markasread) {
                    R.drawable.check_story2
                } else {
                    R.drawable.check_story
                }

            } else {
                R.drawable.check_story
            }

            favoriteIcons.value = if (localdbQuestion.checkfav(store!![sampleIndex.value].question_id.toString())) {
                if (localdbQuestion.get_questionid(store!![sampleIndex.value].question_id.toString()).get(0).favorite) {
                    R.drawable.ic_rate_us
                } else {
                    R.drawable.unselected_rateus_star
                }

            } else {
                R.drawable.unselected_rateus_star
            }
            markEnable.value                 = true;
            favEnable.value             = true;
            // FavoriteIconContent reads this flag to choose between inserting a new row and
            // updating the stored one.
            checkIsQidAvailable.value   = localdbQuestion.checkfav(store!![sampleIndex.value].question_id.toString())
        } else {
            favEnable.value=false
            Toast.makeText(mainActivity, "End of List", Toast.LENGTH_SHORT).show()
        }
    }
}
