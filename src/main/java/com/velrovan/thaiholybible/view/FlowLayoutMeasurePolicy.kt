/*
 * Lays children out left to right in rows, starting a new row when the next child would pass the
 * maximum width. Each child is measured with the parent's own constraints. The layout always
 * reports the full maximum width and height. A row's height is the height of its tallest child,
 * and the next row starts below it.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object FlowLayoutMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(constraints.maxWidth, constraints.maxHeight) {

        val measurablesPositions = measurables.map { it.measure(constraints) }
        var yPosition = 0
        var xPosition = 0
        var maxHeight = 0

        measurablesPositions.forEach { position ->
            // Wrap to the next row when the item would overflow the width
            val currentWidth = xPosition + position.width
            if (currentWidth > constraints.maxWidth) {
                xPosition = 0
                // Moves down by the tallest child of the finished row. A child wider than maxWidth
                // at x = 0 adds 0 here, so it stays on the current row and overflows. For example,
                // with width 100 and children 60 and 50 wide, the second child starts a new row.
                yPosition += maxHeight
                maxHeight = 0
            }

            position.placeRelative(
                xPosition, yPosition
            )

            xPosition += position.width

            // Tracks the tallest child in the current row. The value is reset only when the layout
            // wraps to a new row.
            if (maxHeight < position.height) {
                maxHeight = position.height
            }

        }
    }
}
