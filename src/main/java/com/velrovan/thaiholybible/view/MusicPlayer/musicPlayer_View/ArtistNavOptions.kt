/*
 * Navigation options that pop every back stack entry above the song search route, keeping that
 * route itself.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder

import com.velrovan.thaiholybible.navigation.Screen

internal object ArtistNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        navigateBuilder.popUpTo(Screen.songsearchScreen.route)
    }
}
