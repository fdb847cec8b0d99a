/*
 * Polls the player in utils.exoPlayer about every 10 ms and copies its position and duration into
 * the caller's state. The loop never returns, so it ends only when the calling coroutine is
 * cancelled. exoPlayer must stay non-null throughout.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Keeps the slider state in step with the player's position
suspend fun tonePlayPositionLoop(
    totalDuration: MutableState<Long>,
    tonePosition: MutableState<Int>
) {
    while (true) {
        // The duration is read while playback is at or before the start.
        if(utils.exoPlayer!!.currentPosition <= 0){
            totalDuration.value = utils.exoPlayer!!.duration
        }

        if (utils.exoPlayer!!.currentPosition.toInt() >= 0) {
            tonePosition.value = utils.exoPlayer!!.currentPosition.toInt()
        }

        // When the position reaches the duration, the slider returns to 0.
        if (totalDuration.value == utils.exoPlayer!!.currentPosition) {
            tonePosition.value = 0
        }

        withContext(Dispatchers.IO) {
            delay(10L)
        }
    }
}
