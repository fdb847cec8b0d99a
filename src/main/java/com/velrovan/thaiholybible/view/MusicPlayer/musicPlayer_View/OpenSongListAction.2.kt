/*
 * Leaves the audio player and opens the song list for the last played song. It restores the status
 * bar to the saved theme colour and refills the shared songList_datas with the songs of that
 * song's movie or, when it has no movie name, of its category. It then sets movieName and
 * languageCode, closes the song menu and navigates to the song list screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

class OpenPlayingSongListAction (
    private val mainActivity: MainActivity,
    private val navigationobject: NavHostController,
    private val songlistdetailsViewmodel: songListDetails_viewmodel
) : () -> Unit {
    override fun invoke() {
        mainActivity.window.statusBarColor =
            android.graphics.Color.parseColor(
                utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                )
            )
        audioPlayerScreenOpen = false
        // The list is cleared first so it holds only the songs loaded below, and it stays empty
        // when no last song id is stored.
        songList_datas.clear()
        val lastPlayingSongDetails: songDetailList? =
            utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
                ?.let { songlistdetailsViewmodel.getSingleSongDetails(it) }
        // For example, a last song with an empty movie_name loads every song of its category_id,
        // while one with a movie name loads the songs of its movie_id.
        val songlist = if (lastPlayingSongDetails != null) {
            if (lastPlayingSongDetails.movie_name.isNullOrEmpty()) {
                songlistdetailsViewmodel.getSongDetailsFrom_categoryId(
                    lastPlayingSongDetails.category_id
                )
            } else {
                songlistdetailsViewmodel.getSongIdsFromMovieid(lastPlayingSongDetails.movie_id)
            }
        } else {
            null
        }
        if (songlist != null) {
            songList_datas.addAll(songlist)
        }
        // With no last song, movieName keeps whatever value it had before.
        if (lastPlayingSongDetails != null) {
            movieName = if (lastPlayingSongDetails.movie_name.isNullOrEmpty()) {
                lastPlayingSongDetails.category_name
            } else {
                lastPlayingSongDetails.movie_name
            }
        }
        languageCode =
            utils.sharedHelper.getString(mainActivity, "LanguageCode").orEmpty()
        moreAboutSong.value = false
        // Navigation comes last, after the shared list, title and language code are set.
        navigationobject.navigate(Screen.songListScreen.route)
    }
}
