/*
 * Waits 800 ms on the IO dispatcher, then sets sea to true back in the caller's coroutine context;
 * SearchOnClick launches it.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SearchSeaLater {
    suspend fun invoke(p1: CoroutineScope) {
        withContext(Dispatchers.IO) {
            delay(800)
        }
        sea.value = true
    }
}
