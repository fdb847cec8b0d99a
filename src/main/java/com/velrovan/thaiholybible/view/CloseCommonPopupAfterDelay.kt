/*
 * Waits 500 ms on the IO dispatcher, then resumes in the caller's context and sets
 * commonpopupvariable to utils.closeCommonPopup.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.commonpopupvariable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun closeCommonPopupAfterDelay() {

    withContext(Dispatchers.IO) {
        delay(500) // Delay for 500ms
    }

    commonpopupvariable.value = utils.closeCommonPopup
}
