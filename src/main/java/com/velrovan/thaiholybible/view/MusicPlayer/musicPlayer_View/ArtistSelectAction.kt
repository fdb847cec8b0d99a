/*
 * Handles a tap on an artist by resetting and filling shared package-level state about that
 * artist, then navigating to the artist screen with the back stack popped to the music player
 * home. The artist's songs come from the view model. When it returns none, the loader is raised
 * and singerDetailsApiOnetimeHandle is reset instead of filling the list.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

class ArtistSelectAction(
    private val artist: artistdetails,
    private val mainActivity: MainActivity,
    private val singerViewmodel: songListDetails_viewmodel,
    private val loader: MutableState<Boolean>,
    private val navigationObject: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // Clearing first keeps the previous artist's songs out of the list when the view model
        // returns none.
        singerDetailsList.clear()
        checkis = 1
        artistImages = artist.singer_image
        artistName = artist.singer_name
        singer_id = artist.singer_id
        // A missing LanguageCode preference becomes an empty string.
        language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
        val singerAllSongs = singerViewmodel.getSingerAllSongs(artist.singer_name)
        if (singerAllSongs.isNullOrEmpty()) {
            singerDetailsApiOnetimeHandle = 0
            loader.value = true
        } else {
            singerDetailsList.addAll(singerAllSongs)
        }
        changeoption.value = 0
        navigationObject.navigate(Screen.artistScreen.route, PopUpToMusicPlayerHome)
    }
}
