/*
 * Navigation options for opening a category's song list: the back stack is popped to the music
 * player home route, which itself stays.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

internal object CategorySongListPopUpToHome : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(Screen.MusicPlayerHome.route)
    }
}
