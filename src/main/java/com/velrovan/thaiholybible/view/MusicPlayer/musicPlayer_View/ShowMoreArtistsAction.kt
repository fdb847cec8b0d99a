/*
 * Opens the show-more screen as an artist list. It sets the title, rebuilds imageList_and_nameList
 * from the given artists, and navigates with the back stack popped to the artist screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.navigation.Screen

class ShowMoreArtistsAction(private val allArticsDetails: List<artistdetails>?,
                            private val navigationObject: NavHostController) : Function0<Unit> {
    override fun invoke() {
        title = "Artists"
        imageList_and_nameList.clear()
        // A null artist list leaves the list empty, so the screen opens with no entries.
        allArticsDetails?.let { artists ->
            for (artistItem in artists) {
                val data = showmoredataclass(
                    artistItem.singer_id, artistItem.singer_image, artistItem.singer_name
                )
                imageList_and_nameList.add(data)
            }
        }
        navigationObject.navigate(Screen.showMoreScreen.route, PopUpToArtistScreen)
    }
}
