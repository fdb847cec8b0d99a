/*
 * Jumps the list to its first item at zero offset, without animation.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollNewDesignListToTop2(state: LazyListState) {
    state.scrollToItem(index = 0, scrollOffset = 0)
}
