/*
 * Navigation options for opening an album's song list from recently played: the back stack is
 * popped to the music player home route, which stays on the stack.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

internal object AlbumSongListPopUpToHome : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(Screen.MusicPlayerHome.route)
    }
}
