/*
 * Connects one shared ExoPlayer, held in utils, to Compose state and to the top-level player-view
 * variables that the player screen reads, such as songName, songUrl, audioPlayerImage and
 * totaldurationOf_audio. Two composables each attach a Player.Listener for as long as they stay in
 * composition. The first moves through utils.musicListget by hand, keeping its place in
 * currentIndex and oneTimeIncreament. The second relies on the player's own playlist through
 * playNextSong and saves the duration and song id with sharedHelper. utils.exoPlayer must already
 * be set when either listener composable runs, because they dereference it with !!.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.exoplayer

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.audioPlayerImage
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.audioplay
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.currentIndex
import com.velrovan.thaiholybible.view.utils.Companion.exoPlayerHandlerObject
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.totaldurationOf_audio
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songName
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songUrl
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.movieId
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.loader
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.popupplaystatus
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

import kotlinx.coroutines.CoroutineScope

class exoplayer_handler {

    /**
     * Log tag used only by onPlayerError below.
     */
    val TAG = "Player Error"

    @Composable
    fun exoplayer_State_Listener(
        loader: MutableState<Boolean>,
        exoplayerplaypause_staus: MutableState<Boolean>,
        mainActivity: MainActivity
    ) {
        val context = LocalContext.current
        // This snapshot of the player is the effect key, so a new player instance disposes the old
        // listener and registers one on the new player; onDispose removes it from this same
        // captured instance.
        var exoPlayer = utils.exoPlayer
        // One listener is registered on the shared player while this composable is in the
        // composition, and it is removed when it leaves.
        DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    ExoPlayer.STATE_IDLE -> {
                        // Idle and buffering both show the loader; only READY clears it.
                        loader.value = true
                    }
                    ExoPlayer.STATE_BUFFERING -> {
                        loader.value = true
                    }
                    ExoPlayer.STATE_READY -> {
                        loader.value = false

                        // The duration is read here because READY is the first state in which the
                        // current item's length is known.
                        totaldurationOf_audio = utils.exoPlayer!!.duration
                        exoplayerplaypause_staus.value = utils.exoPlayer!!.isPlaying
                        // Each READY arms the ENDED branch again, so one ready-to-ended cycle
                        // advances currentIndex exactly once, and a repeated ENDED with no READY
                        // in between is ignored.
                        oneTimeIncreament = 1
                    }
                    ExoPlayer.STATE_ENDED -> {
                        if (oneTimeIncreament == 1) {  //this statement avoid duplicate increament of currentIndex
                            oneTimeIncreament = 0
                            currentIndex = currentIndex + 1

                            // Example: with 3 songs and currentIndex 2, the index becomes 3, and 3
                            // > 2 stops playback; an empty list stops it too. currentIndex is left
                            // one past the end.
                            if (utils.musicListget.isEmpty() || currentIndex > utils.musicListget.size - 1) {
                                audioplay = false
                                // Pausing and rewinding leaves the finished track at its start
                                // with the play button off, rather than in the ended state.
                                utils.exoPlayer!!.pause()
                                utils.exoPlayer!!.seekTo(0)
                                exoplayerplaypause_staus.value = false
                            } else {
                                //Play next song if available
                                utils.exoPlayer!!.pause()
                                utils.exoPlayer!!.seekTo(0)
                                songName = utils.musicListget[currentIndex].song_name
                                songUrl = utils.musicListget[currentIndex].song_mp3_url
                                audioPlayerImage = utils.musicListget[currentIndex].song_image
                                // The player holds one item at a time here: the next song replaces
                                // it, and the buffering and READY that follow arm
                                // oneTimeIncreament again.
                                val mediaItem = MediaItem.fromUri(Uri.parse(songUrl))
                                utils.exoPlayer!!.setMediaItem(mediaItem)
                                utils.exoPlayer!!.play()
                                audioplay = true

                                // Right after setMediaItem the length is usually not known yet, so
                                // a non-positive value is stored as 0; the next READY replaces it
                                // with the real duration.
                                totaldurationOf_audio = if (utils.exoPlayer!!.duration > 0)
                                    utils.exoPlayer!!.duration
                                else 0

                                exoplayerplaypause_staus.value = true
                            }
                        }
                    }
                    // Playback states that match no branch are ignored; a value of 10 only shows a
                    // long toast and changes no flags.
                    10 -> {
                        Toast.makeText(context, "Player Error ...", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        // The listener added here is removed in onDispose, so leaving the composition never leaves
        // a stale callback on the shared player.
        exoPlayer!!.addListener(listener)
        onDispose { exoPlayer!!.removeListener(listener) }
        }
    }

    /**
     * Unlike the first listener, this one writes the top-level loader and popupplaystatus instead
     * of a passed-in MutableState. Track changes come from the player's own playlist, not from
     * utils.musicListget.
     */
    @Composable
    fun exoplayer_State_Listener_reCreate(
        mainActivity: MainActivity, exoplayerplaypause_staus: MutableState<Boolean>,
        songDetailListviewmodel: songListDetails_viewmodel
    ) {
        val context = LocalContext.current
        var exoPlayer = utils.exoPlayer
        DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    ExoPlayer.STATE_IDLE -> {
                        loader = true
                    }
                    ExoPlayer.STATE_BUFFERING -> {
                        loader = true
                    }
                    ExoPlayer.STATE_READY -> {
                        loader = false

                        // The duration is saved first and then read back, so the on-screen total
                        // always matches the value kept for the last played song.
                        utils.sharedHelper.putLong(mainActivity,utils.lastPlayedSongTotalDuration,utils.exoPlayer?.duration)
                        totaldurationOf_audio = utils.sharedHelper.getLong(mainActivity,utils.lastPlayedSongTotalDuration)

                        popupplaystatus = utils.exoPlayer!!.isPlaying
                        exoplayerplaypause_staus.value = utils.exoPlayer!!.isPlaying
                    }
                    ExoPlayer.STATE_ENDED -> {
                        // Without a connection, an ended track is left as it is and nothing
                        // advances.
                        if (checkForInternet(mainActivity)) {
                            // This seeks within the player's playlist and updates the song
                            // globals. The duration saved just after it may not be known yet; the
                            // next READY stores it again.
                            exoPlayerHandlerObject.playNextSong(mainActivity, songDetailListviewmodel)

                            utils.sharedHelper.putLong(mainActivity,utils.lastPlayedSongTotalDuration,utils.exoPlayer?.duration)
                            totaldurationOf_audio = utils.sharedHelper.getLong(mainActivity,utils.lastPlayedSongTotalDuration)

                            utils.sharedHelper.putString(mainActivity,utils.lastPlayerSongId,
                                utils.exoPlayer!!.currentMediaItem?.mediaId
                            )

                            // This runs after the seek, so it also covers the last track. Example:
                            // in a 3-item playlist, ending item 3 cannot advance, hasNextMediaItem
                            // is false, and the player is rewound and paused on item 3.
                            if (!utils.exoPlayer!!.hasNextMediaItem()){
                                exoplayerplaypause_staus.value = false
                                popupplaystatus = false
                                utils.exoPlayer!!.seekTo(0)
                                utils.exoPlayer!!.pause()
                            }
                        }
                    }
                    10 -> {
                        Toast.makeText(context, "Player Error ...", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Only the three matched codes are logged; any other code just goes to the default
            // handler and nothing else happens.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                when (error.errorCode) {
                    ExoPlaybackException.TYPE_SOURCE -> {
                        // Handle error related to the data source (e.g., missing MP3 file)
                        Log.e(TAG, "TYPE_SOURCE: ${error.message}")
                    }
                    ExoPlaybackException.TYPE_RENDERER -> {
                        // Handle error related to the playback renderer (e.g., decoder errors)
                        Log.e(TAG, "TYPE_RENDERER: ${error.message}")
                    }
                    ExoPlaybackException.TYPE_UNEXPECTED -> {
                        // Handle unexpected errors during playback
                        Log.e(TAG, "TYPE_UNEXPECTED: ${error.message}")
                    }
                }
            }
        }
        exoPlayer!!.addListener(listener)
        onDispose { exoPlayer!!.removeListener(listener) }
        }
    }

    /**
     * Returns null when no player exists, so callers must handle null as well as false.
     */
    fun isAvailablePreviousSong(): Boolean? {
        return utils.exoPlayer?.hasPreviousMediaItem()
    }

    fun isAvailableNextSong(): Boolean? {
        return utils.exoPlayer?.hasNextMediaItem()
    }

    /**
     * If there is no next item, seekToNextMediaItem does nothing and play() resumes the current
     * item. The mediaId is then read from whichever item is current.
     */
    fun playNextSong(mainActivity: MainActivity,songDetailListviewmodel:songListDetails_viewmodel) {
       utils.exoPlayer?.seekToNextMediaItem()
         utils.exoPlayer?.play()
        val mediaId = utils.exoPlayer?.currentMediaItem?.mediaId

        if (mediaId != null) {
            // The current item's id is saved so that the last played song can be found again
            // through lastPlayerSongId.
            utils.sharedHelper.putString(mainActivity,utils.lastPlayerSongId,mediaId)

            // If the view model finds no row for this id, every song global keeps its previous
            // value while the player has still moved.
            val songDetailList = songDetailListviewmodel.getAlldatasBy_songId(mediaId)
            songDetailList?.let {
                audioPlayerImage =
                    if (!it.song_image.isNullOrEmpty()) {
                        songDetailList.song_image
                    } else {
                        ""
                    }

                songName = songDetailList.song_name

                audioPlayerImage = songDetailList.song_image

                songUrl = songDetailList.song_mp3_url

                // movieId takes the song's category_id.
                movieId = songDetailList.category_id
            }
        }
    }

    /**
     * Mirror of playNextSong, moving to the previous playlist item whatever the current position
     * is. With no previous item the seek does nothing and the current item resumes.
     */
    fun playPreviousSong(mainActivity: MainActivity,songDetailListviewmodel:songListDetails_viewmodel) {
        utils.exoPlayer?.seekToPreviousMediaItem()
        utils.exoPlayer?.play()
        val mediaId = utils.exoPlayer?.currentMediaItem?.mediaId

        if (mediaId != null) {
            utils.sharedHelper.putString(mainActivity,utils.lastPlayerSongId,mediaId)

            val songDetailList = songDetailListviewmodel.getAlldatasBy_songId(mediaId)
            songDetailList?.let {
                audioPlayerImage =
                    if (!it.song_image.isNullOrEmpty()) {
                        songDetailList.song_image
                    } else {
                        ""
                    }

                songName = songDetailList.song_name

                audioPlayerImage = songDetailList.song_image

                songUrl = songDetailList.song_mp3_url

                movieId = songDetailList.category_id
            }
        }
    }

    @Composable
    fun exoPlayer_progress(
        exoplayerplaypause_staus: Boolean,
        mainActivity: MainActivity? = null,
        onvalueChange: ((CoroutineScope) -> Unit)? = null
    ) {
        // The block runs once in a coroutine tied to this composition and is cancelled when it
        // leaves. Because the key is Unit, a new lambda passed on recomposition does not restart
        // it. If the lambda is null, nothing is launched.
        if (onvalueChange != null) {
            LaunchedEffect(Unit, onvalueChange)
        }
    }

    /**
     * utils.exoPlayer must be non-null, because !! throws otherwise.
     */
    fun getPlaybackStateValue(): Int{
        var i = 0
                // Each player state maps to a fixed code; for example buffering returns 6, and any
                // state not listed returns 0.
                when (utils.exoPlayer!!.playbackState) {
                    ExoPlayer.STATE_IDLE -> {
                        i = 2
                    }
                    ExoPlayer.STATE_BUFFERING -> {
                        i = 6
                    }
                    ExoPlayer.STATE_READY -> {
                        i = 3 // Playing
                    }
                    ExoPlayer.STATE_ENDED -> {
                        i = 1
                    }

                    else -> i = 0
                }

        // This returns the code for the player's current state.
        return i
    }

    fun PlayerNotificationSession(mediaSessionCompat: MediaSessionCompat, totalDuration: Long?) {

    }
}
