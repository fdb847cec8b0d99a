/*
 * Draws the same white search icon as MusicPlayerHomeSearchIcon, from identical code.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This search icon is white and keeps Material's default icon size, since no size modifier is set.
 */
internal class MusicPlayerHomeSearchIconAlt {
  /**
   * MusicPlayerHomeHiddenSearchIcon draws this same vector with a transparent tint, so the two
   * take identical room and either can replace the other.
   */
  @Composable
  fun MusicPlayerHomeSearchIconAlt() {
    // A null contentDescription leaves this icon unannounced to screen readers.
    Icon(
      imageVector = Icons.Default.Search,
      tint = Color.White,
      contentDescription = null
    )
  }
}
