/*
 * Gives a no-argument callback that selects tab 1 and scrolls the New Testament list back to its
 * first item, inside a coroutine launched on the given scope.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SelectNewTestamentTab(
    private val scope: CoroutineScope,
    private val newtestmentbooklazycolumn: LazyListState,
    private val tabIndex: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            tabIndex.value = 1
            // The tab change applies at once, while this call suspends until the scroll animation
            // finishes.
            newtestmentbooklazycolumn.animateScrollToItem(0, 0)
        }
    }
}
