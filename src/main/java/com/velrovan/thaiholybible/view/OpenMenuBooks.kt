/*
 * Waits 500 ms on the IO dispatcher, then sets the books menu's targetState to true; the scope
 * argument is unused.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OpenMenuBooks : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(Dispatchers.IO) {
            delay(500)
        }
        menuScreenBooks.targetState = true
    }
}
