/*
 * Stores the chosen playlist's id and name, the saved language code and several flag values in
 * shared top-level variables. It then opens the song list screen with the back stack popped to
 * MusicPlayerHome.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils

import kotlin.jvm.internal.Ref

private fun PlaylistSongListClick(
    navigationController: NavHostController,
    getallplaylist: Ref.ObjectRef<List<playlist_details>?>,
    index: Int,
    mainActivity: MainActivity
) {
    type = 1
    checkis = 3
    initialExoplayer = 0;
    musicCategorySongListApiCallRestriction = 0
    // A null playlist reference gives empty strings for movieId and movieName, while an index past
    // the end of the list throws from get.
    movieId = getallplaylist.element?.get(index)?.category_id ?: ""
    language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
    movieName = getallplaylist.element?.get(index)?.category_name ?: ""

    navigationController.navigate(Screen.songListScreen.route) {
        popUpTo(Screen.MusicPlayerHome.route)
    }
}
