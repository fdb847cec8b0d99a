/*
 * Toggles the home screen's book list popup. If the popup is showing, it closes it on the
 * testament page of the current book. If it is hidden, it scrolls the pager to that page, clears
 * the collapsible banner ad, opens the popup and scrolls that testament's list to the book. If
 * this throws, a simpler fallback toggle runs that sets the testament pager value to 0. The class
 * implements a no-argument function, so an instance can be passed wherever a click lambda is
 * expected.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_HomeScreen_BookList
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeBookChangeAction(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val pagerState: PagerState,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        // On the reading plan description route the whole toggle is skipped, but the counter reset
        // and stored flag at the end still run.
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            if (objectForNavigationHelper == 1) objectForNavigationHelper = 0
            var failed = false
            // The catch only covers failures thrown synchronously, such as a null book number at
            // the page computation; exceptions raised later inside the launched coroutines do not
            // set failed.
            try {
                // Books before index 39 belong to the Old Testament page, the rest to the New Testament page
                val page = if (utils.booknum.value!! >= 39) 1 else 0
                // The block below runs only when this one fails.
                if (bookListPopup.currentState) {
                    scope.launch { closeBookListAtPage(pagerState, page) }
                } else {
                    scope.launch {
                        pagerState.animateScrollToPage(page)
                        adView_CollapsibleBannerAds_HomeScreen_BookList = null
                        bookListPopup.targetState = true
                        if (page == 0) {
                            oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value!!)

                        } else {
                            newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value!!)
                        }

                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                failed = true
            }
            if (failed) try {
                if (bookListPopup.currentState) {
                    scope.launch { bookListPopup.targetState = false }
                } else {
                    scope.launch {

                        testmentpopuppagervalue.value = 0
                        adView_CollapsibleBannerAds_HomeScreen_BookList = null

                        bookListPopup.targetState = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs on every click, whatever the route, and records the onetimeshowhomescreen flag
        // as true in shared storage.
        counter.value = false
        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)

    }
}
