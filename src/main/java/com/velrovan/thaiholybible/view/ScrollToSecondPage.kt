/*
 * Suspends while the given pager animates to its second page, index 1.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState

suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
