/*
 * Draws a white left arrow for a top bar, sized by utils.iconfortopbar. It has no click handling,
 * so a caller must wrap it, for example in an IconButton, to make it respond to taps.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

/**
 * Back-arrow icon for the top bar, tinted white so it shows on a dark bar.
 */
object AddNewPlayListBackIcon {
    @JvmStatic
    @Composable
    fun invoke() {
        // A null contentDescription makes screen readers skip this icon. utils.iconfortopbar is
        // read as a dp value.
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier
                .then(Modifier.size(utils.iconfortopbar.dp)),
            tint = Color.White
        )
    }
}
