/*
 * Opens or closes the book list popup when tapped, except while the reading-plan description
 * screen is active. It picks the testament pager page from the current book number. If the popup
 * is already visible, it scrolls with scrollToBookPage. If it is hidden, it turns the pager,
 * clears the collapsible banner, shows the popup and scrolls the matching book column. A second
 * branch runs only after a synchronous failure in the first.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.objectForNavigationHelper
import com.velrovan.thaiholybible.view.home.testmentpopuppagervalue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookListPopupAction(
  private val bookListPopup: MutableTransitionState<Boolean>,
  private val coroutineScope: CoroutineScope,
  private val pagerState: PagerState,
  private val oldtestmentbooklazycolumn: LazyListState,
  private val newtestmentbooklazycolumn: LazyListState
) : () -> Unit {
  override fun invoke() {
    fun openBookListPopup() {
      if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {

        if (objectForNavigationHelper == 1) {
          objectForNavigationHelper = 0
        }

        try {
          // Book numbers below 39 map to page 0 and the rest to page 1, so 38 gives 0 and 39 gives
          // 1. A failing toInt here is what sends control to the fallback below.
          val newTestamentPage = if (utils.booknum.value.toInt() < 39) 0 else 1
          //popup is currently visible
          if (bookListPopup.currentState) {
            coroutineScope.launch {
              scrollToBookPage(pagerState, newTestamentPage, bookListPopup)
            }
          }
          //popup is hidden: move to the testament page, show it and scroll to the current book
          else {
            // These steps share one coroutine, so the pager turn finishes before the popup is
            // shown and the list scrolled.
            coroutineScope.launch {
              pagerState.animateScrollToPage(newTestamentPage)
              setAdView_CollapsibleBannerAds_HomeScreen_BookList(null)
              bookListPopup.targetState = true
              if (newTestamentPage == 0) {
                oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value.toInt())
              } else {
                newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value.toInt())
              }
            }


          }
          // Returning skips the fallback. This try catches only exceptions thrown before launch
          // returns, not ones thrown inside the launched coroutines.
          return
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // This block runs only when the block above fails, and checks the popup state on its own.
        try {
          if (bookListPopup.currentState) {
            coroutineScope.launch { bookListPopup.targetState = false }
          } else {
            coroutineScope.launch {
              testmentpopuppagervalue.value = 0
              setAdView_CollapsibleBannerAds_HomeScreen_BookList(null)
              bookListPopup.targetState = true
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

    }
    openBookListPopup()
  }
}
