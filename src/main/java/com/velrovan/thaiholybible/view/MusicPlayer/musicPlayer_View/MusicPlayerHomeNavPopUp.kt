/*
 * Navigation options for opening the artists show-more screen, which pop the back stack up to the
 * music home route.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

object MusicPlayerHomeNavPopUp : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Same pop target as MusicPlayerHomeArtistNavPopUp.
        navigate.popUpTo(Screen.MusicPlayerHome.route)
    }
}
