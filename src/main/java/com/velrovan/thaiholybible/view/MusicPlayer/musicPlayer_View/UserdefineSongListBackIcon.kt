/*
 * Draws a white left-pointing arrow icon, sized by the shared top-bar icon size in
 * utils.iconfortopbar. It has no click handling of its own, and its null content description
 * leaves it unlabelled for accessibility.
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
fun UserdefineSongListBackIcon(){
        // The size is read from utils on each composition, so changing that one value resizes
        // every top-bar icon that uses it.
        Icon(imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
}
