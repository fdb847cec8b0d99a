package com.velrovan.thaiholybible.view

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// How a timeline node's circle is drawn: its radius, fill, optional ring and optional icon.
data class CircleParameters(
    val radius: Dp,
    val backgroundColor: Color,
    val stroke: StrokeParameters? = null,
    val icon: Int? = null
)

// The ring around a timeline node's circle.
data class StrokeParameters(val color: Color, val width: Dp)

// The dashed line from one timeline node to the next.
data class LineParameters(val strokeWidth: Dp, val brush: Brush)
