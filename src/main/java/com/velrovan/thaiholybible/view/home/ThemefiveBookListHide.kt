/*
 * Closes the book-list popup: pages the pager to 1, hides the popup, stores page 1 in
 * testmentpopuppagervalue, then scrolls the row to item 1.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState

suspend fun themefiveBookListHide(
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
    themefiveLazyRowstate: LazyListState,

    ) {
    if (objectForNavigationHelper == 1) {
        objectForNavigationHelper = 0
    }
    // This call suspends until paging ends, so the popup starts hiding only once page 1 is
    // showing.
    pagerState.animateScrollToPage(1)
    objectForNavigationHelper = 0
    bookListPopup.targetState = false
    testmentpopuppagervalue.value = 1
    themefiveLazyRowstate.animateScrollToItem(1)
}
