/*
 * Sets buttonHider to false and hider to true, waits 500 ms, then calls saveScreenshotToGallery2
 * on the main dispatcher. That call captures and saves the screen and then sets both flags back,
 * so the screenshot is taken while the flags hold these toggled values.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.ScreenshotState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun toggleHidersThenSave(
    screenshotState: ScreenshotState,
    buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    hider: Ref.ObjectRef<MutableState<Boolean>>,
    mainActivity: MainActivity,
    imageDownloadPopup: MutableState<Boolean>,
    toast: Ref.ObjectRef<MutableState<Boolean>>
) {
    buttonHider.element.value = false
    hider.element.value=true
    // The pause separates the flag change from the capture, so the capture does not run in the
    // same step as the change.
    delay(500)
    withContext(Dispatchers.Main) {

        saveScreenshotToGallery2(

            screenshotState,
            buttonHider,
            hider,
            mainActivity,
            imageDownloadPopup,
            toast
        )
    }
}
