/*
 * Traces a triangle into the given path, apex at top centre and base along the bottom edge;
 * layoutDirection is unused, so it never mirrors.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

object TriangleShapeDrawer : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        path.apply {
            // For a 100 by 60 size the points are (50,0), (100,60), (0,60).
            moveTo(x = size.width / 2f, y = 0f) // Apex of the triangle
            lineTo(x = size.width, y = size.height) // Bottom right corner
            lineTo(x = 0f, y = size.height) // Bottom left corner
        }
    }
}
