/*
 * Adds a blank gap between items of a music home lazy list, 2dp smaller each way than the one from
 * MusicPlayerHomeRowGap.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The extension is declared inside this class, so a call needs both an instance of the class and a
 * LazyItemScope in scope.
 */
internal class MusicPlayerHomeNarrowRowGap {
  /**
   * The LazyItemScope receiver means this can only be called inside a lazy list item.
   */
  @Composable
  fun LazyItemScope.MusicPlayerHomeNarrowRowGap() {
    // Padding on an empty Spacer applies to both sides, so 6.dp yields a 12.dp gap.
    Spacer(modifier = Modifier.padding(6.dp))
  }
}
