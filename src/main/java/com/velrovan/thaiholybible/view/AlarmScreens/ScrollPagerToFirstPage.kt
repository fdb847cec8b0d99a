/*
 * Animates the pager back to its first page. It must be called from a coroutine.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.google.accompanist.pager.PagerState

suspend fun scrollPagerToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
