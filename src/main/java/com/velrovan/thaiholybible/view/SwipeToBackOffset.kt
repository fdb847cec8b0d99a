/*
 * Supplies the animated vertical offset as an IntOffset with x fixed at 0, rounding to whole
 * pixels: -36.6 becomes -37.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class SwipeToBackOffset(
    private val offsetY: Animatable<Float, AnimationVector1D>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(0, offsetY.value.roundToInt())
}
