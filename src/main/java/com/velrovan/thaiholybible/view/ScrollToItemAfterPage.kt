/*
 * Animates a lazy list to the given item index.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToItem(
    state: LazyListState,
    scrollValue: Int
){
    // Negative values clamp to 0, so -3 scrolls to the first item.
    val newScrollValue = if (scrollValue < 0) 0 else scrollValue
    state.animateScrollToItem(index = newScrollValue)
}
