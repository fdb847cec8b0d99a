/*
 * Draw callback that paints a small white dot with a soft drop shadow, centred in the drawing
 * area.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import kotlin.jvm.functions.Function1

internal object ShadowCircleDraw : Function1<DrawScope, Unit> {
    override operator fun invoke(it: DrawScope) {
        with(it) {
            // The dp values are turned into pixels with the current density. For example, at
            // density 2 the radius is 8px, the blur is 8px and the shadow sits 2px below. The
            // shadow is black at 40% alpha.
            drawCircle(
                color = Color.White,
                radius = 4.dp.toPx(),
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.4f),
                    blurRadius = 4.dp.toPx(),
                    offset = Offset(
                        x = 0f,
                        y = 1.dp.toPx()
                    ),
                ),
                center = size.center
            )
        }
    }
}
