/*
 * Wraps StreakCount as a callable list-item composable that captures a dark-mode flag, the
 * activity and three colours at construction.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity

internal class StreakCountItem(
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
    private val surfaceColor: Color,
    private val bestCardColor: Color,
    private val commonTextModeColor: Color
) {
    /**
     * Forwards the captured values to StreakCount unchanged and in constructor order, so the order
     * must match the parameters of StreakCount.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        StreakCount(
            isDark,
            mainActivity,
            surfaceColor,
            bestCardColor,
            commonTextModeColor
        )
    }
}
