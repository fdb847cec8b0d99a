/*
 * Handles the previous-question click. It briefly blocks the prev/next buttons, then, if a
 * previous question exists, scrolls the content to the top and moves newindex back by one. After
 * the move it reloads the favorite star drawable and the mark-as-read state for the new question
 * from localdb_question.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PrevAndNextClick(
    private val scope: CoroutineScope,
    private val newindex: MutableState<Int>,
    private val favoriteicons: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val checklist: List<questionpage>,
    private val markasreadIcon: MutableState<Boolean>,
    private val prevAndNextButtonDelay: MutableState<Boolean>,
    private val columnScrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        // prevAndNextButtonDelay goes false for 800 ms and then true again. This runs in its own
        // coroutine so the index change below is not held up by the delay.
        scope.launch {
            prevAndNextButtonDelay.value=false
            delay(800)
            prevAndNextButtonDelay.value=true
        }
        if ((newindex.value - 1) >= 0) {
            scope.launch {
                columnScrollState.animateScrollTo(0,animationSpec = tween(durationMillis = 500))
            }
            newindex.value = newindex.value - 1
            // These lookups run after the decrement, so they use the new index.
            favoriteicons.value = if (localdb_question.getFavoriteStatus(checklist[newindex.value].questionId)) {
                R.drawable.ic_rate_us
            } else {
                R.drawable.unselected_rateus_star
            }
            markasreadIcon.value = localdb_question.getMarkasReadStatus(checklist[newindex.value].questionId)
        }
    }
}
