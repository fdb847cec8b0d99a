/*
 * Draws a white left-arrow icon at the top-bar size, like the song-list back icon, except that its
 * content description is an empty string.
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

@Composable
fun UserdefineplayListViewBackIcon(){
    // Unlike null, an empty string still sets the contentDescription semantics on the icon, just
    // with no text.
    Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "",
        modifier = Modifier.size(utils.iconfortopbar.dp),tint = Color.White)
}
