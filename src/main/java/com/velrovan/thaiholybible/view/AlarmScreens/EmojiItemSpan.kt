/*
 * Turns a span lambda of index and item into the (scope, index) form a lazy grid calls, fetching
 * the item from items.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class EmojiItemSpan(
    private val span: LazyGridItemSpanScope.(index: Int, item: Int) -> GridItemSpan,
    private val items: List<Int>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * scope becomes the lambda's receiver, and an index outside items throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span.invoke(scope, index, items[index])

}
