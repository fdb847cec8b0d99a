/*
 * Jumps the lazy list to its first item without animation, suspending until the scroll is applied.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(state: LazyListState) {
    state.scrollToItem(0)
}
