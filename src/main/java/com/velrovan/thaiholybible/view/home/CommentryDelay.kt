/*
 * Suspends the calling coroutine for 900 milliseconds without blocking.
 */
package com.velrovan.thaiholybible.view.home

import kotlinx.coroutines.delay

public suspend fun commentryDelay() {
    delay(900)
}
