/*
 * Sets the books menu's targetState to true with no delay, then animates the pager to page index
 * 0.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class OpenMenuBooksThenScrollFirst(private val pagerState: PagerState) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        menuScreenBooks.targetState = true
        pagerState.animateScrollToPage(0)
    }
}
