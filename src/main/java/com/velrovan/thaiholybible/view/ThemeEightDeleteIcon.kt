/*
 * Draws the delete icon drawable at 25 dp, tinted white when isDark is true and with the given
 * theme color otherwise.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R

@Composable
fun ThemeEightDeleteIcon(isDark: Boolean, themeColor: Color){
    Icon(
        painter = painterResource(id = R.drawable.alarm_deleteicon),
        contentDescription = null,
        modifier = Modifier.size(25.dp),
        tint = if (isDark) Color.White else themeColor
    )
}
