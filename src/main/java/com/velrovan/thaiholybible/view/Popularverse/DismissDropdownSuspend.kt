/*
 * Closes the dropdown, clears the clicked verse via clickedIndex, and only then sets the popup's
 * target state to false, always in that order.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DismissDropdownSuspend(
    private val popup: MutableTransitionState<Boolean>,
    private val dropOpen: MutableState<Boolean>,
    private val clickedIndex: MutableState<Int>,
    private val verseList: State<verseListState>
) {
    suspend operator fun invoke() {
        dropOpen.value = false
        // Only this step moves to the main dispatcher. The writes before and after it run on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) { verseList.clearClickedVerse(clickedIndex) }
        popup.targetState = false
    }
}
