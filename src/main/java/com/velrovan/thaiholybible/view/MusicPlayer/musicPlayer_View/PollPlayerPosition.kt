/*
 * Runs forever, copying the player's position into audioplayingDuration about every 10 ms, and
 * stops only when its coroutine is cancelled.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pollPlayerPosition(mainActivity: MainActivity, audioplayingDuration: MutableState<Int>) {
    while (true) {
        // At position zero or below, the old total duration is stored before it is replaced, so
        // the stored value is one update behind.
        if (utils.exoPlayer!!.currentPosition <= 0) {
            utils.sharedHelper.putLong(
                mainActivity,
                utils.lastPlayedSongTotalDuration,
                totaldurationOf_audio
            )
            totaldurationOf_audio = utils.exoPlayer!!.duration
        }
        audioplayingDuration.value = utils.exoPlayer!!.currentPosition.toInt()
        // Cancellation takes effect at this delay.
        withContext(Dispatchers.IO) {
            kotlinx.coroutines.delay(10)
        }
    }
}
