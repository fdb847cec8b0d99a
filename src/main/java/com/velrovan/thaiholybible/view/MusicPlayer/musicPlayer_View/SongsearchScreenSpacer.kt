/*
 * Gives the song search screen a fixed blank square between its elements.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding applies to all four sides of an empty Spacer, so it takes 16dp in each direction, not
 * 8dp.
 */
@Composable
fun SongsearchScreenSpacer(){
        // There is no modifier parameter, so callers cannot change the spacer's size.
        Spacer(modifier = Modifier.padding(8.dp))
}
