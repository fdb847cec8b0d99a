/*
 * Adds a modifier that paints a moving three-colour gradient over its element.
 * onGloballyPositioned stores the element's measured size in remembered state. That size sets both
 * the animation range and the gradient end points, so the first frames use size zero, and the
 * gradient starts moving only after layout reports a real size.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember { mutableStateOf(IntSize.Zero) }
    // this is the shimmer animation
    val transition = rememberInfiniteTransition()
    // The sweep runs from -2 to +2 widths every 1000 ms and restarts each cycle. For a width of
    // 300 it runs from -600 to 600, so the band enters and leaves from outside the element.
    val translateAnimation by transition.animateFloat(
        -2f * size.width,
        2f * size.width,
        infiniteRepeatable(
            tween(1000)
        )
    )

    // this is the actual gradient colored box
    background(
        Brush.linearGradient(
            listOf(
                Color(4290360757L),
                Color(4286807935L),
                Color(4290953665L)
            ),
            Offset(translateAnimation, 0f),
            Offset(
                translateAnimation + size.width,
                size.height.toFloat()
            )
        )
    ).onGloballyPositioned { coordinates ->
        size = coordinates.size
    }
}
