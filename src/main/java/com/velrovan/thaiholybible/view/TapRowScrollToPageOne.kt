/*
 * Suspends while the pager animates to the second page, index 1.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState

suspend fun tapRowScrollToPageOne(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
