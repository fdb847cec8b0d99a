/*
 * Navigation-options action that pops the back stack to the song search route and keeps that
 * screen, since inclusive stays false.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

internal object PopUpToSongSearch2 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(
        it: NavOptionsBuilder
    ) {
        it.popUpTo(Screen.songsearchScreen.route)
    }
}
