/*
 * Suspends while animating the lazy list until the item at index 1 is in view.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun animateScrollToItemOne(state: LazyListState) {
    state.animateScrollToItem(1)
}
