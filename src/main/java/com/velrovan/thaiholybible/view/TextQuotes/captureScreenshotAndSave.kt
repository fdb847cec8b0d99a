/*
 * Saves a screenshot while the buttons are hidden. It sets buttonHider to false and hider to true,
 * waits 500 ms so the hidden state can be drawn, and then captures through screenshotState. It
 * saves utils.screenShortbitmap if that is non-null. Afterwards it restores both flags, sets the
 * alert text, and swaps downloadpopup for imageDownloadPopup.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun captureScreenshotAndSave(
    buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    hider: Ref.ObjectRef<MutableState<Boolean>>,
    screenshotState: ScreenshotState,
    mainActivity: MainActivity,
    imageDownloadPopup: MutableState<Boolean>,
    toast: Ref.ObjectRef<MutableState<Boolean>>
) {
    buttonHider.element.value = false
    hider.element.value = true
    delay(500)
    screenshotState.capture()
    // The bitmap is read from utils after capture(). If it is null the save is skipped, but the
    // steps after this still run.
    utils.screenShortbitmap?.let {
        saveMediaToStorage1(it, mainActivity, toast.element)
    }
    buttonHider.element.value = true
    hider.element.value = false
    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
    downloadpopup.value = false
    imageDownloadPopup.value = true
}
