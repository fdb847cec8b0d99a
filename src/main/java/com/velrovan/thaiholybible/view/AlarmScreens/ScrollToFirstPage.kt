/*
 * Suspends while animating the given pager back to page 0.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.google.accompanist.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
