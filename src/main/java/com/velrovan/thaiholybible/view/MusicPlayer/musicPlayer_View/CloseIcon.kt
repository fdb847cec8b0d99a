/*
 * Draws the default Material close icon, tinted white when isDark is true and black when it is
 * false.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun CloseIcon(isDark: Boolean) {
    Icon(
        Icons.Default.Close,
        contentDescription = "",
        tint = if (isDark) Color.White else Color.Black
    )
}
