/*
 * Plays a tooltip sequence on the caller's Animatables. Each animateTo suspends until it finishes,
 * so the steps run strictly in order. The offset jumps to canvasHeight, and half a second later
 * the tooltip shows and rises for 2 s. The scale then pulses to 0.9 and back, and the tooltip
 * drops back to canvasHeight before it hides.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun snoozeToolTipAnimation(
    animateOffset: Animatable<Float, AnimationVector1D>,
    canvasHeight: Float,
    showToolTip: MutableState<Boolean>,
    animateScale: Animatable<Float, AnimationVector1D>,
    isFirstTime: Boolean,
    onConvertToTrue: () -> Unit
) {
    // Snapping happens before the tooltip is shown, so it first appears at the bottom edge.
    animateOffset.snapTo(canvasHeight)
    withContext(Dispatchers.IO) {
        delay(500)
    }
    // Set the animation state to true
    showToolTip.value = true

    // Start the animation
    animateOffset.animateTo(
        targetValue = canvasHeight / 2 - 200,
        animationSpec = tween(
            durationMillis = 2000,
            easing = LinearOutSlowInEasing
        )
    )

    // The pulse starts only after the rise ends, since animateTo suspends. For example, with
    // canvasHeight 1000 the tooltip has risen to 300.
    animateScale.animateTo(
        targetValue = 0.9f,
        animationSpec = tween(
            durationMillis = 1000,
            easing = LinearOutSlowInEasing
        )
    )
    animateScale.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 1000,
            easing = LinearOutSlowInEasing
        )
    )
    animateOffset.animateTo(
        targetValue = canvasHeight,
        animationSpec = tween(
            durationMillis = 1000,
            easing = LinearOutSlowInEasing
        )
    )

    // Set the animation state to false at the end
    if (!isFirstTime) {
        // The callback runs only when isFirstTime is false, and only after the whole sequence.
        onConvertToTrue()
    }
    showToolTip.value = false
}
