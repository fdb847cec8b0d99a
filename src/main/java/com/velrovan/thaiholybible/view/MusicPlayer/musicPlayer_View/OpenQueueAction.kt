/*
 * Leaves the audio player for the queue screen. It sets the status bar to the dark-mode color or
 * the theme color, clears the player-screen flag, and then navigates to the queue route.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.graphics.Color

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen

internal class OpenQueueAction(
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val themeColor: Int,
    private val navigationObject: androidx.navigation.NavHostController
) : () -> Unit {

    override fun invoke() {
        mainActivity.window.statusBarColor = if (isDark) {
            Color.parseColor("#000000")
        } else {
            themeColor
        }
        audioPlayerScreenOpen = false
        navigationObject.navigate(Screen.queueScreen.route)
    }
}
