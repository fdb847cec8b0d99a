package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.view.home.autoScrollController

/**
 * Switches auto-scroll off before jumping, then scrolls to the given item, clamping negative
 * indexes to zero.
 */
private suspend fun autoScrollToItem(
    state: LazyListState,
    scrollValue: Int
){
    // Keep every field of the controller except the second one, which is switched off
    autoScrollController = autoScrollController.copy(autoScrollController.component1(), false)
    // A negative index becomes 0, so -1 scrolls to the first item.
    val newScrollValue = if (scrollValue < 0) 0 else scrollValue
    state.animateScrollToItem(index = newScrollValue)
}
