/*
 * Suspends the calling coroutine for 500 milliseconds when invoked.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ToastDismissDelay() {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(500L)
    }
}
