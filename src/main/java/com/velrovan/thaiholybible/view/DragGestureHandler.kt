/*
 * Turns horizontal drags into tab switches. Each drag step adds its x delta to the shared offsetX,
 * and when the drag ends that sum is compared with minSwipeOffset to move selectTab and scroll the
 * tab list.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Pointer input block of the [newMyLibararyScreen] swipe gesture.
 * It wires two sibling handlers into `detectDragGestures`:
 * [DragOffsetHandler] on drag and [SwipeHandler] on drag-end.
 */
class DragGestureHandler(
    private val selectTab: MutableState<Int>,
    private val size: Int,
    private val scope: CoroutineScope,
    private val offsetX: MutableState<Float>,
    private val minSwipeOffset: MutableState<Int>,
    private val stateIsGood: LazyListState,
) {
    /**
     * Needs the PointerInputScope of a pointerInput block, and suspends for as long as
     * detectDragGestures keeps listening.
     */
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        // Both handlers hold the same offsetX state, so the sum built during a drag is what
        // SwipeHandler reads at drag end; for example, -150 with a threshold of 100 moves to the
        // next tab.
        pointerScope.detectDragGestures(
            onDragEnd = SwipeHandler(
                selectTab = selectTab,
                size = size,
                scope = scope,
                offsetX = offsetX,
                minSwipeOffset = minSwipeOffset,
                stateIsGood = stateIsGood
            ),
            onDrag = DragOffsetHandler(offsetX = offsetX)
        )
    }
}
