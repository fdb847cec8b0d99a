/*
 * Jumps opacity straight to 0 with no animation, stopping any running opacity animation.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun swipeTopOpacitySnap(
    opcity: Animatable<Float, AnimationVector1D>
) {
    opcity.snapTo(0f)
}
