/*
 * Toggles the home screen's book list popup as a no-argument function object that works on shared
 * state in utils and bookListPopup. Nothing happens while utils.readingplanScreenHandler equals
 * the reading plan description route. Otherwise it picks the Old or New Testament pager page from
 * utils.booknum and launches coroutines in the given scope. If the popup is open, it is hidden
 * after the pager scrolls. If it is closed, it is shown after the scroll, the collapsible banner
 * ad view is cleared, and the matching book list scrolls to the current book.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_HomeScreen_BookList
import com.velrovan.thaiholybible.view.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeBookListNavigation(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState
): () -> Unit
{
    @OptIn(ExperimentalPagerApi::class, ExperimentalFoundationApi::class)
    override fun invoke(  ) {

        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            var prevCounter = objectForNavigationHelper
            // A helper counter of 1 is reset to 0, and any other value is left unchanged.
            if (prevCounter == 1) {
                prevCounter = 0
                objectForNavigationHelper = prevCounter
            }
            try{
            // books before index 39 are on the Old Testament page (0), the rest on the New Testament page (1)
            val pagerNumber =
                if (utils.booknum.value < 39) 0 else 1
            if (bookListPopup.currentState) {
                scope.launch {
                    pagerState.animateScrollToPage(pagerNumber)
                    bookListPopup.targetState = false
                }
            } else {

                scope.launch {

                    pagerState.animateScrollToPage(pagerNumber)
                    adView_CollapsibleBannerAds_HomeScreen_BookList = null
                    bookListPopup.targetState = true
                    if (pagerNumber == 0) {
                        oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
                    } else {
                        newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
                    }
                }
            }}catch (e:Exception){
                e.printStackTrace()
            }
            try {
                // This runs after the branch above as well, so a popup not shown at call time also
                // gets targetState true from this second coroutine.
                if (!bookListPopup.currentState) scope.launch {
                    adView_CollapsibleBannerAds_HomeScreen_BookList = null
                    bookListPopup.targetState = true
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }


}
