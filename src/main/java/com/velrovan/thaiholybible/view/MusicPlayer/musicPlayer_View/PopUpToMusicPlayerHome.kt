/*
 * A navigation option that pops the back stack to the music player home route; inclusive stays
 * unset, so home remains.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder

import com.velrovan.thaiholybible.navigation.Screen

object PopUpToMusicPlayerHome : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Screen.MusicPlayerHome.route)
    }
}
