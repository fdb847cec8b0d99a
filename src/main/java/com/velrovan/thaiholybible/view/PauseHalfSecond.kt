package com.velrovan.thaiholybible.view

import kotlinx.coroutines.delay

/**
 * Pauses the execution of the current coroutine for half a second.
 *
 * @throws CancellationException if the current coroutine is cancelled while it is waiting
 */
internal suspend fun pauseHalfSecond() {
    // delay suspends without blocking the thread, so other coroutines keep running during the
    // pause.
    delay(500)
}
