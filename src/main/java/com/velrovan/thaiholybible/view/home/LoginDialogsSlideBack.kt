/*
 * Suspends while a 600 ms tween animates the shared offset back to 0; a newer animateTo on the
 * same Animatable cancels this one.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class LoginDialogsSlideBack(
    private val offsetX: Animatable<Float, AnimationVector1D>
) {

    suspend fun slideBack() {
        val destinationOffsetX= 0F
        offsetX.animateTo(
            targetValue = destinationOffsetX,
            animationSpec = tween(durationMillis = 600)
        )
    }
}
