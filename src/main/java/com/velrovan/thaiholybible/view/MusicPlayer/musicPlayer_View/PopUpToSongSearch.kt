/*
 * A reusable navigation-options function that pops the back stack back to the song search screen
 * without removing that screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder

import com.velrovan.thaiholybible.navigation.Screen

object PopUpToSongSearch : (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Screen.songsearchScreen.route)
    }

}
