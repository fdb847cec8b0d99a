/*
 * Runs when the audio player screen is left. It sets the status bar to the dark-mode color or the
 * theme color, resets the shared checkis and initialExoplayer fields, copies the current
 * play/pause state into audioplay, and marks the player screen as closed.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.graphics.Color

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen

internal class ExitAudioPlayerAction(
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val themeColor: Int,
    private val exoPlayerPlayPauseStatus: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>
) : () -> Unit {

    override fun invoke() {
        mainActivity.window.statusBarColor = if (isDark) {
            Color.parseColor("#000000")
        } else {
            themeColor
        }
        checkis = 1
        initialExoplayer = 0
        audioplay = exoPlayerPlayPauseStatus.element.value
        audioPlayerScreenOpen = false
    }
}
