/*
 * Keeps the song search screen's back arrow as a ready-made composable lambda that can be passed
 * into a composable slot; it has no click handling of its own.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

/**
 * Because this is an object, backIcon is built once, so every use receives the same lambda
 * instance.
 */
object SongsearchScreenIcons {

    /**
     * Same white back arrow as the other music screens. It is sized by utils.iconfortopbar so it
     * matches their top bars.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
    }
}
