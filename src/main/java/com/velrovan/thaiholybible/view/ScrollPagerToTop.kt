/*
 * Jumps the given lazy list to its first item without animating.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollPagerToTop(pagerStateforlazycolumn: LazyListState) {
    pagerStateforlazycolumn.scrollToItem(0)
}
