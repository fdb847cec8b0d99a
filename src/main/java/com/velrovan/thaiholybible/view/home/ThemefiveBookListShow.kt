/*
 * Opens the book-list popup, mirroring the hide function: pages the pager to 0, clears the
 * book-list banner, shows the popup, stores page 0, then scrolls the row to item 1.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_HomeScreen_BookList

suspend fun themefiveBookListShow(
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
    themefiveLazyRowstate: LazyListState,

    ) {
    if (objectForNavigationHelper == 1) {
        objectForNavigationHelper = 0
    }
    objectForNavigationHelper = 0
    pagerState.animateScrollToPage(0)
    // The banner is nulled after paging finishes and before the popup is shown.
    adView_CollapsibleBannerAds_HomeScreen_BookList = null
    bookListPopup.targetState = true
    testmentpopuppagervalue.value = 0
    themefiveLazyRowstate.animateScrollToItem(1)
}
