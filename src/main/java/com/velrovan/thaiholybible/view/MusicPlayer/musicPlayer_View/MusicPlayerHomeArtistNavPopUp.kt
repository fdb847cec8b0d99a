/*
 * Navigation options for opening the artist screen, which pop the back stack up to the music home
 * route.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

object MusicPlayerHomeArtistNavPopUp : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        // popUpTo without inclusive keeps the music home entry itself.
        navigate.popUpTo(Screen.MusicPlayerHome.route)
    }
}
