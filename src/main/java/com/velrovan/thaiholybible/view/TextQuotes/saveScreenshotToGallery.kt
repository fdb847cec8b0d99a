/*
 * Captures the screen through screenshotState and saves the bitmap held in utils with
 * saveMediaToStorage1. It then resets the hider flags and replaces downloadpopup with
 * imageDownloadPopup, which carries the saved-in-gallery text.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

fun saveScreenshotToGallery(
    screenshotState: ScreenshotState,
    buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    hider: Ref.ObjectRef<MutableState<Boolean>>,
    mainActivity: MainActivity,
    imageDownloadPopup: MutableState<Boolean>,
    toast: Ref.ObjectRef<MutableState<Boolean>>
) {
    screenshotState.capture()
    // When the bitmap is null nothing is saved, but the flags, the alert text and the popups below
    // still change.
    utils.screenShortbitmap?.let {
        saveMediaToStorage1(it, mainActivity, toast.element)
    }
    buttonHider.element.value = true
    hider.element.value = false
    utils.ALERTCONTENT =
        mainActivity.resources.getString(R.string.label_saved_in_Gallery)
    downloadpopup.value = false
    imageDownloadPopup.value = true
}
