/*
 * Drag-end handler that turns the accumulated horizontal offset into a move between pages 0 and 1.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState
import kotlin.math.abs

class SwipePageAction(
    private val offsetX: MutableState<Float>,
    private val minSwipeOffset: MutableState<Int>,
) :
    (() -> Unit) {
    override fun invoke() {
        // Example: with a threshold of 100, an offset of -150 moves page 0 to 1 and resets to 0,
        // while -50 changes nothing and stays accumulated.
        if (offsetX.value <= 0 && abs(offsetX.value) > minSwipeOffset.value) {
            if (currentpager.value < (2 - 1)) {
                currentpager.value++
            }
            offsetX.value = 0f
        } else if (offsetX.value >= 0 && abs(offsetX.value) > minSwipeOffset.value) {
            if (currentpager.value > 0) {
                currentpager.value--
            }
            offsetX.value = 0f
        }
    }
}
