/*
 * Suspends the caller for half a second without blocking a thread.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.delay

internal suspend fun BookshowpopsheetDelay() {
    delay(500)
}
