/*
 * Sets buttonHider to false and hider to true, then suspends for 500 ms. It then switches to
 * Dispatchers.Main and passes the same state to saveScreenshotToGallery3. This lets a caller on an
 * IO coroutine have the save step run on the main thread.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.ScreenshotState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun hideButtonsThenCapture(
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
    withContext(Dispatchers.Main) {
        saveScreenshotToGallery3(
            screenshotState,
            buttonHider,
            hider,
            mainActivity,
            imageDownloadPopup,
            toast
        )
    }
}
