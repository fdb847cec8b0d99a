/*
 * Suspends the caller for half a second; homeUiBlink waits on it.
 */
package com.velrovan.thaiholybible.view.home

import kotlinx.coroutines.delay

internal suspend fun homeUiDelay() {
    delay(500L)
}
