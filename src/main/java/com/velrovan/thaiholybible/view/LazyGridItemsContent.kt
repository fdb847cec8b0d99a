/*
 * Fills a lazy grid with twelve items, each drawn by the shared settingGridItemContent lambda.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal object LazyGridItemsContent : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        p1.items(12, itemContent = settingGridItemContent)
    }

}
