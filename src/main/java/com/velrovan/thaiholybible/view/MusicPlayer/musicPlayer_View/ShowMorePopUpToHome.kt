/*
 * Navigation options for the show more screen: the back stack is popped to music player home,
 * which is kept.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

internal object ShowMorePopUpToHome : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(Screen.MusicPlayerHome.route)
    }
}
