/*
 * Suspends until the list state jumps, without animation, to its first item.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

class OldTestamentbooksScrollToTopAgain(
    private val pagerStateforlazycolumn: LazyListState
) {
    suspend fun scrollToTop() {
        pagerStateforlazycolumn.scrollToItem(0)
    }
}
