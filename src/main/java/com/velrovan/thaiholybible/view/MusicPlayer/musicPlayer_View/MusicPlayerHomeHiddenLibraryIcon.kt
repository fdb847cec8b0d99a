/*
 * Draws the library drawable invisibly, so that it holds the icon's place in a layout.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

/**
 * Transparent tint makes the icon invisible while it keeps its full layout size, so it still
 * reserves space.
 */
internal class MusicPlayerHomeHiddenLibraryIcon {
  /**
   * It uses the same drawable as MusicPlayerHomeLibraryIcon and, like it, sets no size, so both
   * measure alike and swapping one for the other leaves the layout where it was.
   */
  @Composable
  fun MusicPlayerHomeHiddenLibraryIcon() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
      painter = painterResource(id = R.drawable.n_mylibrary),
      tint = Color.Transparent,
      contentDescription = null
    )
  }
}
