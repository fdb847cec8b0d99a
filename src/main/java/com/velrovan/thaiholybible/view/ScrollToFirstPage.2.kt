/*
 * Only animates the pager back to page index 0; the scope argument is unused.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToFirstPage(private val pagerState: PagerState) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        pagerState.animateScrollToPage(0)
    }
}
