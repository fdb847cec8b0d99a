/*
 * Click handler that sets the title, refills the shared imageList_and_nameList with the id, image
 * and name of each stored playlist, then opens the show-more screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import kotlin.jvm.internal.Ref

class PlaylistsShowMoreClick(
    private val playlistDetailsRoom: Ref.ObjectRef<playlist_details_viewmodel>,
    private val navigationobject: NavHostController,
) : () -> Unit {
    override fun invoke() {
        title = "Playlists"
        // Clearing first drops entries left by any earlier show-more list.
        imageList_and_nameList.clear()
        val playlistList = playlistDetailsRoom.element.allplaylistdetails
        // A null or empty list still navigates, with nothing added.
        if (playlistList != null && playlistList.isNotEmpty()) {
            for (i in playlistList.indices) {
                val showmoredataclass = showmoredataclass(
                    playlistList[i].category_id, playlistList[i].category_image,
                    playlistList[i].category_name
                )
                imageList_and_nameList.add(showmoredataclass)
            }
        }
        navigationobject.navigate(Screen.showMoreScreen.route, ShowMoreNavOptions)
    }
}
