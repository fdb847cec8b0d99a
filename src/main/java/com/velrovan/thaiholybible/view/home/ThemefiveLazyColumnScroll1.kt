package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspends until the animated scroll to index 1 finishes, so callers must run it from a coroutine.
 */
suspend fun themefiveLazyColumnScroll1(state: LazyListState) {


    // on below line we are scrolling
    // our list to the specific item.
    state.animateScrollToItem(1)
}
