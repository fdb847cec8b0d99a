package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Drag-end handler of the [newMyLibararyScreen] swipe gesture.
 * - If the user has swiped left (offsetX ≤ 0) past the min-swipe
 *   threshold, advance to the next tab (if there is one) and scroll to
 *   it.
 * - Otherwise, if swiped right past the threshold, step back to the
 *   previous tab (if there is one) and scroll to it.
 * In both of these cases offsetX is reset to 0.
 */
class SwipeHandler(
    private val selectTab: MutableState<Int>,
    private val size: Int,
    private val scope: CoroutineScope,
    private val offsetX: MutableState<Float>,
    private val minSwipeOffset: MutableState<Int>,
    private val stateIsGood: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // The threshold is compared to the absolute offset; a drag of exactly the threshold counts
        // as no swipe and leaves offsetX unchanged.
        if (offsetX.value <= 0f && abs(offsetX.value) > minSwipeOffset.value) {
            // Swiped left, move to the next tab
            if (selectTab.value < size - 1) {
                // The bound check keeps the index within 0 until size; with size 0 or 1 no tab
                // change happens.
                selectTab.value++
                utils.myLibraryFav_Screen = selectTab.value
                // Scrolling suspends, so it runs in the scope after the index has already changed.
                scope.launch {
                    ScrollToTabAction(stateIsGood, selectTab).invoke()
                }
            }
            // Reset even at the last tab, so the next drag starts from zero.
            offsetX.value = 0f
        } else if (offsetX.value >= 0f && abs(offsetX.value) > minSwipeOffset.value) {
            // An offset of exactly 0 never reaches here, because the first branch takes it.
            if (selectTab.value > 0) {
                selectTab.value--
                utils.myLibraryFav_Screen = selectTab.value
                scope.launch {
                    ScrollToTabAction(stateIsGood, selectTab).invoke()
                }
            }
            // Reset even at the first tab, so the next drag starts from zero.
            offsetX.value = 0f
        }
    }
}
