package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspends until index 1 is reached; same behaviour as the other scroll helpers.
 */
suspend fun themefiveLazyColumnScroll3(state: LazyListState) {


    // on below line we are scrolling
    // our list to the specific item.
    state.animateScrollToItem(1)
}
