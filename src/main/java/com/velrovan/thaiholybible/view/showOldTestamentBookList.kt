/*
 * Animates the pager to page 0, shows the book list popup, then scrolls the given list to index
 * utils.booknum.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState

suspend fun showOldTestamentBookList(
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
    oldtestmentbooklazycolumn: LazyListState
) {
    pagerState.animateScrollToPage(0)
    bookListPopup.targetState = true
    // Reads utils.booknum only once the pager scroll has finished and the popup is requested.
    oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
}
