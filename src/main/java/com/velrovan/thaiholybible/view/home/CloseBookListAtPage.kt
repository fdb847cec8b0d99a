/*
 * Animates the pager to the given page first, then hides the book list popup once scrolling
 * finishes.
 */
package com.velrovan.thaiholybible.view.home

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun closeBookListAtPage(pagerState: PagerState, currentIndex:Int) {
    pagerState.animateScrollToPage(currentIndex)
    bookListPopup.targetState = false
}
