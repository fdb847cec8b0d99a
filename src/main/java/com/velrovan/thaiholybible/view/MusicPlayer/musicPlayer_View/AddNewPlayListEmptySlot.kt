/*
 * Offers a composable invoke that emits nothing, for slots that must stay empty.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

/**
 * This slot emits no UI, so it leaves an empty area.
 */
object AddNewPlayListEmptySlot {
    @JvmStatic
    @Composable
    fun invoke() {
    }
}
