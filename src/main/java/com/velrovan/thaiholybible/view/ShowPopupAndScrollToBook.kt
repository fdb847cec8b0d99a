/*
 * Moves the pager to a page, shows the book-list popup, then scrolls that page's list to the item
 * at utils.booknum; each suspending call finishes before the next step runs.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState

private suspend fun showPopupAndScrollToBook(
    pagerState: PagerState,
    currentIndex: Int,
    bookListPopup: MutableTransitionState<Boolean>,
    oldTestamentBookList: LazyListState,
    newTestamentBookList: LazyListState
){
    pagerState.animateScrollToPage(page = currentIndex)
    adView_CollapsibleBannerAds_HomeScreen_BookList = null
    bookListPopup.targetState = true
    // Page 0 uses oldTestamentBookList; every other page index uses newTestamentBookList.
    if (currentIndex == 0){
        oldTestamentBookList.animateScrollToItem(utils.booknum.value.toInt())
    }else{
        newTestamentBookList.animateScrollToItem(utils.booknum.value.toInt())
    }
}
