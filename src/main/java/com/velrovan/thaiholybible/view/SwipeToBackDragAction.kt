/*
 * Moves the vertical offset by each drag step's y delta, snapping it without animation so the
 * content follows the finger, and consumes the pointer change once the pointer has actually moved.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action invoked during a drag gesture to update the vertical offset.
 */
internal class SwipeToBackDragAction(
    private val scope: CoroutineScope,
    private val offsetY: Animatable<Float, AnimationVector1D>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // The snap runs in a launched coroutine because snapTo suspends and invoke does not.
        scope.launch {
            // Apply drag
            offsetY.snapTo(offsetY.value + dragAmount.y)
        }
        if (change.positionChange() != Offset.Zero) {
            change.consume()
        }
    }
}
