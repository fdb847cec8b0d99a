/*
 * Supplies a size-change animation spec: a tween of the given duration with default easing,
 * ignoring both the initial and target sizes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntSize

class TriangleTweenSpec(private val durationMillis: Int) : (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> {
    override fun invoke(p1: IntSize, p2: IntSize): FiniteAnimationSpec<IntSize> {
        return tween(durationMillis)
    }
}
