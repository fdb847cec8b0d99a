package com.velrovan.thaiholybible.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits half a second before showing the book list popup
suspend fun showBookListPopupAgain() {
    // Same delay and target state as showBookListPopup, so both open the popup the same way.
    withContext(Dispatchers.IO) { delay(500L) }
    bookListPopup_MenuScreenHome.targetState = true
}
