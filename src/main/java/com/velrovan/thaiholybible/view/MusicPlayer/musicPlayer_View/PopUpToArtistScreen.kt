/*
 * A navigation option that pops the back stack to the artist screen route; inclusive stays unset,
 * so that entry remains.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder

import com.velrovan.thaiholybible.navigation.Screen

object PopUpToArtistScreen : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Screen.artistScreen.route)
    }
}
