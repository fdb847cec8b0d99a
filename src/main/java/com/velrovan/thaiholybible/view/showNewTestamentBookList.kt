/*
 * Animates the pager to page 1, shows the book list popup, then scrolls the given list to index
 * utils.booknum.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState

suspend fun showNewTestamentBookList(
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
    newtestmentbooklazycolumn: LazyListState
) {
    pagerState.animateScrollToPage(1)
    bookListPopup.targetState = true
    // Reads utils.booknum only once the pager scroll has finished and the popup is requested.
    newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
}
