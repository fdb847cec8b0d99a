/*
 * Animates the pager to currentIndex, clears the shared ad view, sets the popup's target state to
 * true, then scrolls that page's book list to the saved book number.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_ShareBottomSheet
import com.velrovan.thaiholybible.view.utils

suspend fun pagerScrollAction(
    pagerState: PagerState,
    currentIndex: Int,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState
) {
    pagerState.animateScrollToPage(currentIndex)
    adView_CollapsibleBannerAds_ShareBottomSheet = null
    bookListPopup.targetState = true
    // Page 0 scrolls oldtestmentbooklazycolumn, and every other index scrolls
    // newtestmentbooklazycolumn.
    if (currentIndex == 0) {
        oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
    } else {
        newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
    }
}
