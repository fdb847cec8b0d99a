package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

object ShowMoreNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        // Pops back to the song search screen so repeated navigation does not stack screens.
        p1.popUpTo(Screen.songsearchScreen.route)
    }
}
