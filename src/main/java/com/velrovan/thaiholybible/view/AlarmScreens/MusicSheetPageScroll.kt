/*
 * Suspends while animating the pager to page 1, the second page; it must run inside a coroutine.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.google.accompanist.pager.PagerState

suspend fun scrollToMusicPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
