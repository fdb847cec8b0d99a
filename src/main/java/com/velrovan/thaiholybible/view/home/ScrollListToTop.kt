/*
 * Jumps the list to its first item without animation.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTop(lazyListState: LazyListState){
    lazyListState.scrollToItem(0)
}
