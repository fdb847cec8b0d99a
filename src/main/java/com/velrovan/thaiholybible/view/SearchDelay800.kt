/*
 * Suspends the caller for 800 milliseconds without blocking a thread.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.delay

internal class SearchDelay800 {
    suspend operator fun invoke() {
       delay(800)
    }
}
