/*
 * Suspends while the pager animates to the first page, index 0.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState

suspend fun tapRowScrollToPageZero(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
