/*
 * Fills a lazy grid scope with ten items whose content draws nothing.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

object LazyGridItemsBuilder : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // Null key and span keep default index-based keys and one-cell spans.
        lazyVerticalGrid.items(
            10,
            null,
            null,
            itemContent = {})
    }
}
