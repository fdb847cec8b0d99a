/*
 * Lets content be dragged vertically. Each drag delta moves it along the y axis, and on release it
 * either flies upward and resets or eases back to center.y. Remembered Animatables hold offset,
 * scale and opacity, and the draw modifiers read them. A finished swipe also steps the shared
 * counters IncrementVariable and tempNumber, capped by end.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Swipe-to-back modifier and the animations that finish or cancel a swipe.

//region --------------------------------------------- : Modifiers
fun Modifier.swipeToBack2(scope: CoroutineScope, end: Int): Modifier = composed {

    val opacity = remember { Animatable(1f) }
    val offsetX = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }
    // The threshold is taken from end at first composition only. A later end restarts the gesture
    // detector but leaves this value. Example: with end = 300, a net drag of -350 px gives -350 <
    // -300, so the swipe finishes.
    val startValX = remember {end}
    this.then(
        Modifier
            .pointerInput(end) {
                detectVerticalDragGestures(
                    onDragEnd = {
                        // An upward drag past the threshold finishes the swipe, otherwise it springs back
                        if (offsetX.value < -startValX) {
                            swipeTop(scope, offsetX, scale, opacity, end)
                        } else {
                            returnCenter(scope, offsetX, end)
                        }
                    }
                ) { change, dragAmount ->
                    change.consume()
                    // snapTo suspends, so each delta is applied in a launched coroutine.
                    scope.launch {
                        offsetX.snapTo(offsetX.value + dragAmount)
                    }
                }
            }
            .offset { IntOffset(0, offsetX.value.roundToInt()) }
            .graphicsLayer { transformOrigin = TransformOrigin.Center }
            .scale(scale.value)
            .alpha(opacity.value)
    )
}
//endregion Modifiers

fun returnCenter(
    scope: CoroutineScope,
    offsetY: Animatable<Float, AnimationVector1D>,
    end: Int
) {
    scope.launch {
        offsetY.animateTo(
            center.y,
            tween(90),
        )

    }
}
fun swipeTop(scope: CoroutineScope, offsetY: Animatable<Float, AnimationVector1D>, scale: Animatable<Float, AnimationVector1D>, opcity: Animatable<Float, AnimationVector1D>, end: Int) {
    scope.launch {
        launch {
            scale.animateTo(0.8f, tween(200))
        }
        // Scale shrinks in parallel while this call suspends until the content is six screen
        // heights up.
        offsetY.animateTo(
            -screenHeight * 6,
            tween(200),

        )
        // These start only after the fly-out completes, restoring size and position.
        launch {
            opcity.animateTo(0f, tween(90))
        }
        launch {
            scale.snapTo(1f)
        }
        launch {
            opcity.animateTo(1f, tween(200))
        }
        launch {
            offsetY.snapTo(center.y)
        }
    }
    // This runs alongside the animation. Each counter rises by one only while below end, so with
    // end = 5 a value of 5 stays 5.
    scope.launch {
        if (end > IncrementVariable.value)
            IncrementVariable.value = IncrementVariable.value + 1
        if (end > tempNumber) {
            tempNumber += 1
        }
    }
}
