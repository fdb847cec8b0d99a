/*
 * Fills the shared show-more state for the playlist section by copying each playlist's id, image
 * and name into imageList_and_nameList. It then opens the show-more screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.navigation.Screen

import kotlin.jvm.internal.Ref

private fun PlaylistShowMoreClick(
    navigationController: NavHostController,
    getallplaylist: Ref.ObjectRef<List<playlist_details>?>,
) {
    type = 1
    title = "Playlists"
    // Clearing first keeps entries from an earlier show-more visit out of this list. With a null
    // or empty list, the list stays empty but navigation still happens.
    imageList_and_nameList.clear();
    if (getallplaylist.element != null && !getallplaylist.element!!.isNullOrEmpty()) {
        for (results in 0 until getallplaylist.element!!.size) {
            val imageandname = showmoredataclass(
                getallplaylist.element!![results].category_id,
                getallplaylist.element!![results].category_image,
                getallplaylist.element!![results].category_name
            )
            imageList_and_nameList.add(imageandname)
        }
    }
    // popUpTo pops the back stack down to MusicPlayerHome, which stays, so repeated opens do not
    // stack up screens.
    navigationController.navigate(Screen.showMoreScreen.route) {
        popUpTo(Screen.MusicPlayerHome.route)
    }

}
