/*
 * Graphics layer block that centers the transform origin, so scale changes grow and shrink content
 * around its middle.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

internal object SwipeToBackTransformOrigin : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.transformOrigin = TransformOrigin.Center
    }
}
