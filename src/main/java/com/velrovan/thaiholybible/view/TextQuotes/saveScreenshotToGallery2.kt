/*
 * Same steps as saveScreenshotToGallery, and this is the one toggleHidersThenSave calls. It
 * captures the screen, saves the utils bitmap through saveMediaToStorage1, restores the hider
 * flags and switches popups.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

fun saveScreenshotToGallery2(
    screenshotState: ScreenshotState,
    buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    hider: Ref.ObjectRef<MutableState<Boolean>>,
    mainActivity: MainActivity,
    imageDownloadPopup: MutableState<Boolean>,
    toast: Ref.ObjectRef<MutableState<Boolean>>
) {
    screenshotState.capture()
    utils.screenShortbitmap?.let {
        saveMediaToStorage1(it, mainActivity,toast.element)
    }
    // Sets buttonHider to true and hider to false, undoing the values toggleHidersThenSave set
    // before its 500 ms wait, so the capture above ran under the flipped values.
    buttonHider.element.value=true

    hider.element.value=false
    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
    downloadpopup.value=false
    imageDownloadPopup.value=true
}
