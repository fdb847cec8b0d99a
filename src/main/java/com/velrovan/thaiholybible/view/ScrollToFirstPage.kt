/*
 * Suspends while the given pager animates back to page index 0.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
