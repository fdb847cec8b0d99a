/*
 * Suspends while the pager animates to the given page, then sets the book-list popup's target
 * state to hidden.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import com.google.accompanist.pager.PagerState

private suspend fun hidePopupAfterPageScroll(
    pagerState: PagerState,
    currentIndex: Int,
    bookListPopup: MutableTransitionState<Boolean>
){
    pagerState.animateScrollToPage(currentIndex)
    bookListPopup.targetState = false
}
