/*
 * Provides text sizes that stay the same whatever the system font scale is set to. A composable
 * extension property does the work, and two functions expose it.
 */
package com.velrovan.thaiholybible

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Text size in sp that ignores the system font scale
val Int.nonScaledSp: TextUnit
    /**
     * Dividing by fontScale cancels the scaling that sp applies, so the rendered size stays the
     * same at any system font setting.
     */
    @Composable
    get() = with(LocalDensity.current) {
        (this@nonScaledSp / this.fontScale).sp
    }

// The getter's compiled name, called in both forms: getNonScaledSp(18) and 18.getNonScaledSp().
@Composable @JvmName("nonScaledSpOf") fun getNonScaledSp(fontSize: Int) = fontSize.nonScaledSp
/**
 * Each function needs its own JvmName because the property getter and both functions would
 * otherwise compile to the same JVM signature.
 */
@Composable @JvmName("nonScaledSpOfReceiver") fun Int.getNonScaledSp() = nonScaledSp
