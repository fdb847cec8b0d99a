/*
 * Draws the same white library icon as MusicPlayerHomeLibraryIcon, from identical code.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

/**
 * This draws the library drawable tinted white, replacing the drawable's own colours.
 */
internal class MusicPlayerHomeLibraryIconAlt {
  /**
   * No size modifier is set, so the icon measures from the drawable itself, exactly as
   * MusicPlayerHomeLibraryIcon does.
   */
  @Composable
  fun MusicPlayerHomeLibraryIconAlt() {
    // A null contentDescription makes this decorative, so screen readers skip it.
    Icon(
      painter = painterResource(id = R.drawable.n_mylibrary),
      tint = Color.White,
      contentDescription = null
    )
  }
}
