/*
 * Draws the search drawable as an icon, tinted white when isDark is true and black when it is
 * false.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

@Composable
internal fun SearchIcon(isDark: Boolean) {
    Icon(
        painterResource(R.drawable.search),
        contentDescription = "",
        tint = if (isDark) Color.White else Color.Black
    )
}
