/*
 * Suspends the caller for 500 milliseconds without blocking a thread.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.delay

internal class NavigateDelay500 {
    suspend operator fun invoke() {
        delay(500)
    }
}
