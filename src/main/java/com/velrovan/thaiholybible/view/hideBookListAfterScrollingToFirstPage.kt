/*
 * Animates the pager to page 0, then sets the book list popup to hide.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import com.google.accompanist.pager.PagerState

suspend fun hideBookListAfterScrollingToFirstPage(
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>
) {
    pagerState.animateScrollToPage(0)
    // Reached only after the scroll finishes; a cancelled scroll throws and skips it.
    bookListPopup.targetState = false
}
