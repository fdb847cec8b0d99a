/*
 * Suspends the calling coroutine for 500 ms without blocking its thread.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.delay

private suspend fun delayBeforeShare() {
    delay(500)
}
