/*
 * Navigation options that pop the back stack down to the song search screen, keeping that screen
 * itself.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

object ShowMoreNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(Screen.songsearchScreen.route)
    }
}
