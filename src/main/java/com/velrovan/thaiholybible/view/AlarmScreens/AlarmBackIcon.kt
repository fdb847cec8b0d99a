/*
 * Draws the left-arrow back icon for the alarm screens' top bar at the shared top-bar icon size,
 * tinted white or black from the app theme value and the isDark flag passed in.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

internal class AlarmBackIcon(isDark:Boolean ) {
    val isDark:Boolean
    init {
        this.isDark = isDark
    }
    @Composable
    fun invoke() {
            Icon(
                Icons.Default.KeyboardArrowLeft,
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
