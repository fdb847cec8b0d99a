/*
 * Fades opacity from its current value up to fully opaque over a 400 ms tween, suspending the
 * caller until it ends.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun swipeTopOpacityAnimate(
    opcity: Animatable<Float, AnimationVector1D>
) {
    val animationSpec = tween<Float>(durationMillis = 400)
    opcity.animateTo(1f, animationSpec = animationSpec)
}
