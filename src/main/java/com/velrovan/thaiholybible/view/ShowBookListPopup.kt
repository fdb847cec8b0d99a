/*
 * Waits 500 ms, then sets the home menu book list popup's target state to shown.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showBookListPopup() {
    withContext(Dispatchers.IO) { delay(500L) }
    bookListPopup_MenuScreenHome.targetState = true
}
