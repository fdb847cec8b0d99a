/*
 * Same body as saveScreenshotToGallery. It captures, saves the utils bitmap when present, sets
 * buttonHider to true and hider to false, then shows the gallery alert through imageDownloadPopup
 * after clearing downloadpopup.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

fun saveScreenshotToGallery3(
    screenshotState: ScreenshotState,
    buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    hider: Ref.ObjectRef<MutableState<Boolean>>,
    mainActivity: MainActivity,
    imageDownloadPopup: MutableState<Boolean>,
    toast: Ref.ObjectRef<MutableState<Boolean>>
) {
    screenshotState.capture()
    // saveMediaToStorage1 receives toast.element, the MutableState held inside the Ref, rather
    // than the Ref itself.
    utils.screenShortbitmap?.let {
        saveMediaToStorage1(it, mainActivity,toast.element)
    }
    buttonHider.element.value=true
    hider.element.value=false
    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
    downloadpopup.value=false
    imageDownloadPopup.value=true
}
