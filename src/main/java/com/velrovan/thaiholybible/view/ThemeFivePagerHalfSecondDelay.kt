/*
 * Suspends the calling coroutine for 500 milliseconds without blocking its thread.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.delay

internal suspend fun ThemeFivePagerHalfSecondDelay() {
    delay(500)
}
