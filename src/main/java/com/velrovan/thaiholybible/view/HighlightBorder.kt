/*
 * Draws a light gray rounded-rectangle outline over the whole drawing area, using the stroke given
 * at construction for width and style.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

private class HighlightBorder(
    private val stroke: Stroke
) : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRoundRect(
            color = Color.LightGray,
            style = stroke
        )
    }
}
