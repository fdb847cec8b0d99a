/*
 * Click handler that opens the song list for one playlist: it writes shared top-level state for
 * that playlist, then navigates to the song list screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils

class PlaylistSongListClick(
    private val cateList: List<playlist_details>,
    private val index: Int,
    private val mainActivity: MainActivity,
    private val navigationobject: NavHostController,
) : () -> Unit {
    override fun invoke() {
        checkis = 3
        initialExoplayer = 0
        musicCategorySongListApiCallRestriction = 0
        // Throws if index is outside cateList; the category id and name are stored in movieId and
        // movieName.
        movieId = cateList[index].category_id
        language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
        movieName = cateList[index].category_name
        navigationobject.navigate(Screen.songListScreen.route, SongListNavOptions)
    }
}
