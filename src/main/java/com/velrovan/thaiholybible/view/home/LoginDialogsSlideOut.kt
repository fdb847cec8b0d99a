package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Suspends while a 600 ms tween animates the shared offset to 200; a newer animateTo on the same
 * Animatable cancels this one.
 */
class LoginDialogsSlideOut(
    private val offsetX: Animatable<Float, AnimationVector1D>
) {

    suspend fun slideOut() {
        val destinationOffsetX= 200F
        offsetX.animateTo(
            targetValue = destinationOffsetX,
            animationSpec = tween(durationMillis = 600)
        )
    }
}
