/*
 * Grows scale from its current value to 1.01 over a 400 ms tween; starting from 0.9, that is a
 * 0.11 rise.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun swipeTopScaleAnimate(scale: Animatable<Float, AnimationVector1D>) {
    val animationSpec = tween<Float>(durationMillis = 400)
    scale.animateTo(1.01f, animationSpec = animationSpec)
}
