/*
 * Draws the clear cross icon for the alarm screens' top bar at the shared top-bar icon size,
 * tinted by the same theme-and-isDark rule as the back icon.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

internal class AlarmClearIcon(isDark:Boolean ) {
    val isDark:Boolean
    init {
        this.isDark = isDark
    }
    @Composable
    fun invoke() {
            Icon(
                Icons.Default.Clear,
                "",
                Modifier
                    .size(utils.iconfortopbar.dp),
                tint = if (utils.APPTHEME == 8) {
                    Color.White
                } else {
                    if (isDark) {
                        Color.White
                    } else {
                        Color.Black
                    }
                }
            )
    }
}
