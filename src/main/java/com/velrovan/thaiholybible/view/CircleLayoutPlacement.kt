/*
 * Builds a placement block that centres one child in a square of side newDiameter, pushed right
 * and down.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.layout.Placeable

/**
 * For newDiameter 200, measuredWidth 100 and innerDiscRadius 40, x = 50 + 20 = 70.
 */
internal fun circleLayoutPlacement(
    placeable: Placeable,
    newDiameter: Int,
    measuredWidth: Int,
    innerDiscRadius: Int,
    measuredHeight: Int
): Placeable.PlacementScope.() -> Unit = {
    placeable.placeRelative(
        (newDiameter - measuredWidth) / 2 + innerDiscRadius / 2, (newDiameter - measuredHeight) / 2 + innerDiscRadius / 2, 0f
    )
}
