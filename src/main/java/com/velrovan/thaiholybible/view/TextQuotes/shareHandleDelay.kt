/*
 * Waits one second inside a coroutine, then sets textsharehandle to true.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun shareHandleDelay(textsharehandle: MutableState<Boolean>) {
    delay(1000)
    textsharehandle.value = true
}
