/*
 * Moves to the next question when the next button is clicked. It refreshes the shared favorite
 * icon and the mark-as-read state so that they describe the new question.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NextQuestionAction(
    private val scope: CoroutineScope,
    private val checklist: List<questionpage>,
    private val newindex: MutableState<Int>,
    private val favoriteicons: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val markasreadIcon: MutableState<Boolean>,
    private val prevAndNextButtonDelay: MutableState<Boolean>,
    private val columnScrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        // The buttons are hidden briefly on every click, even on the last question, where the
        // index does not move.
        scope.launch { hidePrevAndNextButtonsBriefly(prevAndNextButtonDelay) }
        if (checklist.size > newindex.value + 1) {
            scope.launch { scrollColumnToTop(columnScrollState) }

            // The index is increased first, so the favorite and read-status lookups below read the
            // new question. The scroll launched above runs alongside these updates.
            newindex.value += 1
            favoriteicons.value = if (localdb_question.getFavoriteStatus(checklist[newindex.value].questionId)) {
                R.drawable.ic_rate_us
            } else {
                R.drawable.unselected_rateus_star
            }
            markasreadIcon.value = localdb_question.getMarkasReadStatus(checklist[newindex.value].questionId)
        }
    }
}
