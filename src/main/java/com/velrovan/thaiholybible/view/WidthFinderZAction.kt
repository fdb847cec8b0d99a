package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Stores the laid-out text width, in dp, in the `widthFinderZ` state.
 */
class WidthFinderZAction(
    private val density: Density,
    private val widthFinderZ: MutableState<Dp>
) : Function1<TextLayoutResult, Unit> {
    /**
     * Width is converted from pixels to dp with the given density, e.g. 300 px at density 2 gives
     * 150 dp.
     */
    override fun invoke(layoutResult: TextLayoutResult) {
        widthFinderZ.value = with(density) { layoutResult.size.width.toDp() }
    }
}
