/*
 * Jumps the lazy list to index 0 without animation; SelectBookAction calls it after a book is
 * chosen.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTopAfterSelect(state: LazyListState) {
    state.scrollToItem(0)
}
