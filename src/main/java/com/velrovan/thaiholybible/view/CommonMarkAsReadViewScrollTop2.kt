/*
 * Invoked as a suspend lambda, it scrolls the stored lazy list back to its top.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

class CommonMarkAsReadViewScrollTop2(
    private val pagerStateforlazycolumn: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // First item at zero offset, reached without animation.
        pagerStateforlazycolumn.scrollToItem(0, 0)
    }
}
