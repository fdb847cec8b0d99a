/*
 * Jumps the list to item 0 without animation.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTopAction(state: LazyListState) {
    state.scrollToItem(0)
}
