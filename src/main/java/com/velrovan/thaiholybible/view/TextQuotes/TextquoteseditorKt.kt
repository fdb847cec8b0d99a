/*
 * Captures the screen as a bitmap while two visibility flags are temporarily flipped and saves it
 * with saveMediaToStorage1. It then swaps the download popup for an image-saved popup. It
 * suspends, so it must be called from a coroutine. The capture and the later state writes run on
 * Dispatchers.Main.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun hideAndSaveScreenshot(
    screenshotState: ScreenshotState,
    buttonHider: MutableState<Boolean>, hider:MutableState<Boolean>,
    mainActivity: MainActivity, imageDownloadPopup: MutableState<Boolean>,
    toast:MutableState<Boolean>
){
    buttonHider.value =false
    hider.value = true
    // Waiting 500 ms after flipping the flags leaves time for a recomposition to apply them before
    // the capture.
    delay(500)
    withContext(Dispatchers.Main){
        screenshotState.capture()
        val bitmap = utils.screenShortbitmap
        // If the capture leaves utils.screenShortbitmap null, nothing is saved. The flags, the
        // message and the popups still switch as below.
        if (bitmap!= null)
            saveMediaToStorage1(
                bitmap,mainActivity,toast
            )

        buttonHider.value =true
        hider.value = false

        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
        downloadpopup.value = false
        imageDownloadPopup.value =true


    }

}
