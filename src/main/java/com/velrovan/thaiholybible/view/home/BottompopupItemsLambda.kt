/*
 * Fills a lazy list with a fixed count of 8 popup entries, each drawn by BottompopupItemContent
 * for its index.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import com.velrovan.thaiholybible.MainActivity

internal class BottompopupItemsLambda(private val mainActivity: MainActivity) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.items(count = 8, itemContent = BottompopupItemContent(mainActivity))
    }
}
