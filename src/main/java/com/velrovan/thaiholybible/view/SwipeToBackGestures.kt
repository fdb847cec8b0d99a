/*
 * Wires one drag detector to a pointer input scope: each drag movement shifts offsetY through
 * SwipeToBackDragAction, and the release hands the accumulated offset to SwipeToBackEndCallback,
 * which picks between a return-to-center animation and a page-change animation.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.detectSwipeToBackGestures(
    offsetY: Animatable<Float, AnimationVector1D>,
    versesize: Int,
    scope: CoroutineScope,
    end: Int,
    scale: Animatable<Float, AnimationVector1D>,
    opcity: Animatable<Float, AnimationVector1D>,
) {
    detectDragGestures(
        onDragEnd = SwipeToBackEndCallback(
            offsetY,
            versesize,
            scope,
            end,
            scale,
            opcity
        ),
        onDrag = SwipeToBackDragAction(scope, offsetY),
    )
}
