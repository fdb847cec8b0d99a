package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

/**
 * This slot emits no UI, so it leaves an empty area.
 */
object ComposableSingletons_Add_new_playListKt_3 {
    @JvmStatic
    @Composable
    fun invoke() {
    }
}
