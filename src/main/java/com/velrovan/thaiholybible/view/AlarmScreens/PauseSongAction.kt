/*
 * A callback that pauses the shared player and closes the play screen. The player must already
 * exist.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.utils

class PauseSongAction(private val songPlayScreen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        utils.exoPlayer!!.pause()
        songPlayScreen.value = false
    }
}
