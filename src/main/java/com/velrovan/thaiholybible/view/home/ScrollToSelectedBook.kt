/*
 * Scrolls one of the two book lists according to utils.booknum and the selected tab. It either
 * brings the current book into view or resets the list to its top. As a suspend function, it waits
 * for the animated scroll and must be called from a coroutine.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.utils

private suspend fun scrollToSelectedBook( oldTestmentBookLazyColumn : LazyListState,
                                          newTestmentBookLazyColumn : LazyListState, tabIndex: MutableState<Int>
){
    try {
        // Books below index 39 belong to the Old Testament
        if (utils.booknum.value < 39)
        {
            // The list scrolls to the book only while tab 0 is selected; otherwise the Old
            // Testament list goes back to item 0.
            if (tabIndex.value == 0) {
                oldTestmentBookLazyColumn.animateScrollToItem(
                    utils.booknum.value,
                    0
                )
            } else {
                oldTestmentBookLazyColumn.animateScrollToItem(
                    0,
                    0
                )
            }
        }
        else
        {
            if (tabIndex.value == 1) {
                // The global book number is used directly as the item index, which matches the New
                // Testament list, whose rows keep their global positions.
                newTestmentBookLazyColumn.animateScrollToItem(
                    utils.booknum.value,
                    0
                )
            } else {
                newTestmentBookLazyColumn.animateScrollToItem(
                    0,
                    0
                )
            }
        }
    } catch (e: IllegalArgumentException) {
        // Scroll errors are only printed and not rethrown, so the caller's coroutine carries on.
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
