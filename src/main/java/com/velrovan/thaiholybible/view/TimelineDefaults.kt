/*
 * Factory helpers for timeline styling: a node's circle defaults to a 12dp radius with no ring or
 * icon, and its line defaults to 2dp wide.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The timeline nodes' circle and line as the nearby church's contact page draws them.
object CircleParametersDefaults {
    fun circleParameters(radius: Dp = 12.dp, color: Color, stroke: StrokeParameters? = null, icon: Int? = null) =
        CircleParameters(radius, color, stroke, icon)
}

object LineParametersDefaults {
    /**
     * The gradient runs top to bottom, from colorStart to colorEnd.
     */
    fun linearGradient(strokeWidth: Dp = 2.dp, colorStart: Color, colorEnd: Color) =
        LineParameters(strokeWidth, Brush.verticalGradient(listOf(colorStart, colorEnd)))
}
