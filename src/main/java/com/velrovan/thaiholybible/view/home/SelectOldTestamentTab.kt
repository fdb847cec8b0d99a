/*
 * Gives a no-argument callback that selects tab 0 and scrolls the Old Testament list back to its
 * first item, inside a coroutine launched on the given scope.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SelectOldTestamentTab(
    private val scope: CoroutineScope,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val tabIndex: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            tabIndex.value = 0
            // The tab change applies at once, while this call suspends until the scroll animation
            // finishes.
            oldtestmentbooklazycolumn.animateScrollToItem(0, 0)
        }
    }
}
