/*
 * Suspends while the pager animates to the given page index.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState

suspend fun tapRowScrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
