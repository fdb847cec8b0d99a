/*
 * Moves playback to the next song when the player reports one and the device is online, and shows
 * a toast when it is offline. The new song id is read from shared preferences, then saved both to
 * the caller's state and to songid, and passed to listenerApi.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.view.utils.Companion.exoPlayerHandlerObject

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import kotlin.jvm.internal.Ref

class PlayNextSongAction(
    private val mainActivity: MainActivity,
    private val songDetailListviewmodel: songListDetails_viewmodel,
    private val songId: Ref.ObjectRef<MutableState<String>>,
    private val musicplayerApi: singcateoryviewmodel
) : Function0<Unit> {
    override fun invoke() {
        // A null result counts as no next song, so nothing happens.
        if (exoPlayerHandlerObject.isAvailableNextSong() == true) {
            if (checkForInternet(mainActivity)) {
                exoPlayerHandlerObject.playNextSong(mainActivity, songDetailListviewmodel)
                // The id is read after playNextSong runs, and the !! throws if no id is stored.
                songId.element.value =
                    utils.sharedHelper.getString(
                        mainActivity,
                        utils.lastPlayerSongId
                    )!!
                // Saves the player's current duration, which may still belong to the song that
                // just ended.
                utils.sharedHelper.putLong(
                    mainActivity,
                    utils.lastPlayedSongTotalDuration,
                    utils.exoPlayer?.duration
                )
                // Keeps the top-level songid in step with the state holder.
                songid = songId.element.value
                musicplayerApi.listenerApi(
                    songId.element.value,
                    "2"
                )
            } else {
                utils.ToastMessage(mainActivity, "Please check your Internet connection..")
            }
        }
    }
}
