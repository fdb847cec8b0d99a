/*
 * Draws the multiple-select icon from the mutipleselect_alarm drawable at the shared top-bar icon
 * size, tinted white or black by the same theme-and-isDark rule as the other alarm top-bar icons.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

internal class AlarmMultiSelectIcon(val isDark: Boolean) {
    @Composable
    fun invoke() {
            Icon(
                painterResource(
                    R.drawable.mutipleselect_alarm
                ), "",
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
