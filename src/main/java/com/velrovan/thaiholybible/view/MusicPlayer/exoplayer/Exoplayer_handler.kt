/*
 * Moves shared music-player state to the next track in utils.musicListget when oneTimeIncreament
 * is 1. olddatas clears that flag and advances currentIndex. It then either loads the song's name,
 * URL and image into the player view fields and starts utils.exoPlayer on it, or, past the list's
 * end, pauses and rewinds the player and clears the play flags.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.exoplayer

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.audioPlayerImage
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.audioplay
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.currentIndex
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.popupplaystatus
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songName
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songUrl
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.totaldurationOf_audio
import com.velrovan.thaiholybible.view.utils

var oneTimeIncreament=0
/**
 * Gives 1 when a player exists but is paused, 3 while it plays, and 0 when utils.exoPlayer is
 * null.
 */
private fun getPlaybackState(): Int {
    val isPlaying = utils.exoPlayer?.isPlaying
    return when {
        isPlaying == false ->1
        isPlaying==false -> 2
        isPlaying==true -> 3
        isPlaying==false -> 6
        isPlaying==false -> 7
        else -> 0
    }
}


fun olddatas() {
    // Resetting the flag first means repeated calls do nothing until it is set to 1 again.
    if (oneTimeIncreament == 1) {
        oneTimeIncreament = 0
        currentIndex += 1
        // With three songs and currentIndex 2, the index steps to 3 and 3 <= 2 fails, so the else
        // branch stops playback.
        if (utils.musicListget.isNotEmpty() && currentIndex <= utils.musicListget.size - 1) {
            utils.exoPlayer!!.pause()
            utils.exoPlayer!!.seekTo(0)
            songName = (utils.musicListget[currentIndex] as songDetailList).song_name
            songUrl = (utils.musicListget[currentIndex] as songDetailList).song_mp3_url
            audioPlayerImage = (utils.musicListget[currentIndex] as songDetailList).song_image
            val mediaItem = MediaItem.fromUri(Uri.parse(songUrl))
            utils.exoPlayer!!.setMediaItem(mediaItem)
            utils.exoPlayer!!.play()
            audioplay = true
            // Duration is read right after setMediaItem, and a non-positive reading, such as an
            // unknown length, is stored as 0.
            totaldurationOf_audio=if (utils.exoPlayer!!.duration > 0) utils.exoPlayer!!.duration else 0L
            popupplaystatus = true
        } else {
            audioplay = false
            utils.exoPlayer!!.pause()
            utils.exoPlayer!!.seekTo(0)
            popupplaystatus = false
        }
    }
}
