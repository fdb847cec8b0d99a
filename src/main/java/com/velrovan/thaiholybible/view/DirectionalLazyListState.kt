/*
 * Derives a scroll direction from a LazyListState. It compares the first visible item's index and
 * offset with the values saved at the last read, then stores the new values for the next
 * comparison.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.velrovan.thaiholybible.view.home.ScrollDirection

/**
 * A wrapper around the [LazyListState] class that adds a [scrollDirection] property that indicates
 * the current scrolling direction.
 * */
class DirectionalLazyListState(private val lazyListState: LazyListState) {
    private var positionY: Int = lazyListState.firstVisibleItemScrollOffset
    private var visibleItem: Int = lazyListState.firstVisibleItemIndex

    /**
     * A property that indicates the current scrolling direction.
     */
    val scrollDirection: ScrollDirection by derivedStateOf {
        if (!lazyListState.isScrollInProgress) {
            ScrollDirection.None
        } else {
            val currentVisibleItem = lazyListState.firstVisibleItemIndex
            val currentPositionY = lazyListState.firstVisibleItemScrollOffset

            when {
                currentVisibleItem == visibleItem -> {
                    // When the item is unchanged, a larger offset means Down (e.g. 40 after 10),
                    // and an equal or smaller offset means Up.
                    if (currentPositionY > positionY) ScrollDirection.Down else ScrollDirection.Up
                }
                currentVisibleItem > visibleItem -> ScrollDirection.Down
                else -> ScrollDirection.Up
            }.also {
                // Saving the current position makes the next read compare against this one.
                positionY = currentPositionY
                visibleItem = currentVisibleItem
            }
        }
    }
}
