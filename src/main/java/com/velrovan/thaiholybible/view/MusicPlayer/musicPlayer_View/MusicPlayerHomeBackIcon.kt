/*
 * Draws the white left-arrow icon for the music home top bar. It has no click handling of its own,
 * so any tap action belongs to whatever wraps it.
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
 * This back arrow draws white at the shared top-bar size, matching other top-bar icons.
 */
internal class MusicPlayerHomeBackIcon {
  /**
   * The composable is a member of an otherwise empty class, so a caller needs an instance to reach
   * it.
   */
  @Composable
  fun MusicPlayerHomeBackIcon() {
    // The size comes from utils.iconfortopbar in dp, so changing that value resizes every top-bar
    // icon that reads it.
    Icon(
      imageVector = Icons.Default.KeyboardArrowLeft,
      tint = Color.White,
      contentDescription = null,
      modifier = Modifier.size(utils.iconfortopbar.dp)
    )
  }
}
