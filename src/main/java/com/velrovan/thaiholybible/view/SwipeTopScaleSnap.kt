/*
 * Jumps scale straight to 0.9 with no animation, stopping any running scale animation.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun swipeTopScaleSnap(
    scale: Animatable<Float, AnimationVector1D>
) {
    scale.snapTo(0.9f)
}
