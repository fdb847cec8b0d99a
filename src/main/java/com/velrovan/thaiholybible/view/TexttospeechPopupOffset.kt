/*
 * Implemented as a Function1 object, so it can go wherever a Density-to-IntOffset lambda is
 * expected, for example an offset modifier.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Ignores the density and always returns the same pixel offset, 10 right and 120 up.
 */
internal object TexttospeechPopupOffset : Function1<Density, IntOffset> {
    override fun invoke(it: Density): IntOffset {
        return IntOffset(10, -120)
    }
}
