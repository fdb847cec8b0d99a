/*
 * Suspending action that animates the given lazy list back to item 0.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.lazy.LazyListState

class ProductDetailsUIScrollToTop (private val lazyState: LazyListState){
    suspend operator fun invoke() {
        lazyState.animateScrollToItem(0)
    }
}
