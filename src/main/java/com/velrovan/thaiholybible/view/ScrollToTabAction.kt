package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls the tab list so that the currently selected tab is shown.
 */
class ScrollToTabAction(
    private val stateIsGood: LazyListState,
    private val selectTab: MutableState<Int>,
) {
    suspend operator fun invoke() {
        // The negative scroll offset leaves the selected tab 200 pixels in from the list start, so
        // the previous tab stays partly visible.
        stateIsGood.animateScrollToItem(selectTab.value, -200)
    }
}
