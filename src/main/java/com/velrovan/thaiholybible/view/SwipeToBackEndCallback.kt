package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Callback invoked when a drag gesture ends.
 * Determines whether to navigate to the next/previous verse or return to center.
 */
internal class SwipeToBackEndCallback(
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val versesize: Int,
    private val scope: CoroutineScope,
    private val end: Int,
    private val scale: Animatable<Float, AnimationVector1D>,
    private val opcity: Animatable<Float, AnimationVector1D>,
) : () -> Unit {
    /**
     * The 72-pixel threshold is the same in both directions, so a drag shorter than 72 px either
     * way always snaps back to center.
     */
    override fun invoke() {
        if (offsetY.value < 0f) {  // Swiping Up (Next Page)
            // incrementVariable is compared against versesize - 1 and 0, so it is treated as a
            // zero-based verse index.
            if (offsetY.value > -72f || IncrementVariable.value == (versesize - 1)) {
                // Not enough swipe or last page -> Return animation
                returnCenter(scope, offsetY, end)
            } else {
                // Valid swipe up animation
                swipeTop(scope, offsetY, scale, opcity, end)
            }
        } else {  // Swiping Down
            // An offset of exactly 0 falls into this branch and, being under 72, returns to
            // center.
            if (offsetY.value < 72f || IncrementVariable.value == 0) {
                // Not enough swipe or first page
                returnCenter(scope, offsetY, end)
            } else {
                // Valid swipe down: page change
                toptobottom(scope, offsetY, scale, end)
            }
        }
    }
}
