/*
 * Draws the right arrow of the month header as a composable function object whose tint alone
 * reflects state.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * monthSupString is compared with "Dec" exactly, so any other spelling never greys the arrow.
 */
internal class NextMonthArrow(
    private val festivalYear: MutableState<Int>,
    private val monthSupString: String,
    private val isDark: Boolean,
    private val theme: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading popup.value and festivalYear.value here recomposes the icon when either changes.
        // Since && binds tighter than ||, an open popup greys it in any month, otherwise only Dec
        // 2028 does; else white when dark, else theme.
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowRight, contentDescription = null,
            modifier = Modifier.size(45.dp),
            tint =
            // Greyed out while a popup is open or at the last supported month
            if (popup.value || festivalYear.value == 2028 && monthSupString == "Dec")
                Color.LightGray else if (isDark) Color.White else theme
        )
    }
}
