package com.velrovan.thaiholybible.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * A helper function to pause the execution of the current coroutine for half a second on the IO dispatcher.
 */
internal suspend fun pauseHalfSecondOnIo() {
    // Only the wait runs on the IO dispatcher; the caller resumes on its own context once it ends.
    withContext(Dispatchers.IO) {
        delay(500)
    }
}
