/*
 * Moves playback to the previous song through the shared player handler. It then saves the new
 * duration, reads the new song id back from shared preferences, publishes that id to the screen
 * state and a shared field, and reports a listen to the API.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.view.utils.Companion.exoPlayerHandlerObject

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

internal class PreviousSongAction(
    private val mainActivity: MainActivity,
    private val songDetailListViewModel: songListDetails_viewmodel,
    private val songId: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<String>>,
    private val musicPlayerApi: singcateoryviewmodel
) : () -> Unit {

    override fun invoke() {
        // The outer check keeps a tap silent when there is no previous song. Only when a previous
        // song exists does a missing connection produce the toast.
        if (exoPlayerHandlerObject.isAvailablePreviousSong() == true) {
            if (checkForInternet(mainActivity) && exoPlayerHandlerObject.isAvailablePreviousSong() == true) {
                exoPlayerHandlerObject.playPreviousSong(mainActivity, songDetailListViewModel)

                utils.sharedHelper.putLong(
                    mainActivity,
                    utils.lastPlayedSongTotalDuration, utils.exoPlayer?.duration
                )
                // The id is read after playPreviousSong so that it reflects the song the handler
                // just stored. The !! throws if no id is saved.
                songId.element.value = utils.sharedHelper.getString(
                    mainActivity,
                    utils.lastPlayerSongId
                )!!

                songid = songId.element.value
                musicPlayerApi.listenerApi(songId.element.value, "2")

            } else {
                com.velrovan.thaiholybible.view.utils.ToastMessage(
                    mainActivity,
                    "Please check your Internet connection.."
                )
            }
        }
    }
}
