/*
 * Waits 800 milliseconds on the IO dispatcher, then sets sea to true back in the caller's context.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetSeaAfterDelay(private val sea: MutableState<Boolean>) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            SearchDelay800().invoke()
        }
        sea.value = true
    }
}
