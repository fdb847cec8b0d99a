/*
 * Turns the animated value into a rightward horizontal offset: x is the value truncated to Int,
 * and y is always zero.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class LoginDialogsOffsetPositive(
    private val offsetX: Animatable<Float, AnimationVector1D>
) {

    fun Density.offset(): IntOffset {
        // Example: 150.9 gives IntOffset(150, 0), because toInt truncates toward zero.
        return IntOffset(offsetX.value.toInt(), 0)
    }
}
