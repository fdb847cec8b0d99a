/*
 * Toggles playback on a single tap, using the shared play/pause state to choose the branch.
 * Starting playback requires an internet check and runs in the given coroutine scope. Pausing
 * skips the check and also runs in that scope.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlayPauseAction(
    private val exoPlayerPlayPauseStatus: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        if (!exoPlayerPlayPauseStatus.element.value) {
            // With no connection the tap does nothing: no toast is shown and the state stays
            // paused.
            if (checkForInternet(mainActivity)) {
                scope.launch {
                    // A media item is built from the shared song URL and moved to the saved
                    // position only when the player has none. An existing item is resumed as it
                    // is.
                    if (utils.exoPlayer?.currentMediaItem == null) {
                        val songuri = songUrl
                        if (!songuri.isNullOrEmpty()) {
                            val mediaItem = MediaItem.fromUri(Uri.parse(songuri))
                            utils.exoPlayer!!.setMediaItem(mediaItem)
                            val progress = utils.sharedHelper.getInt(
                                mainActivity,
                                utils.lastPlayedSongCurrentDuration
                            )
                            // The saved position is stored as an Int and is widened to Long for
                            // seekTo.
                            utils.exoPlayer!!.seekTo(progress.toLong())
                        }
                    }
                    showNotificationTrigger(mainActivity)
                    playSong()
                    exoPlayerPlayPauseStatus.element.value = true
                    popupplaystatus = true
                }
            }
        } else {
            scope.launch {
                exoPlayerPlayPauseStatus.element.value = false
                // The tap pauses playback, so the popup state reflects that audio is no longer
                // playing.
                popupplaystatus = false
                pauseSong()
            }
        }
    }
}
