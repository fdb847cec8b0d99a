/*
 * Waits 500 ms on the IO dispatcher, then sets the books menu's targetState to true and animates
 * the pager to page index 0.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OpenMenuBooksAfterIoThenScrollFirst(private val pagerState: PagerState) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(Dispatchers.IO) {
            delay(500)
        }
        menuScreenBooks.targetState = true
        // The scroll starts only after targetState is set and runs on the caller's dispatcher.
        pagerState.animateScrollToPage(0)
    }
}
