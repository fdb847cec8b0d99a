/*
 * Waits half a second, then hands every argument unchanged to saveScreenshotToGallery on the main
 * dispatcher; unlike toggleHidersThenSave, it does not change the hider flags first.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.ScreenshotState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedSaveScreenshot(
    screenshotState: ScreenshotState,
    buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    hider: Ref.ObjectRef<MutableState<Boolean>>,
    mainActivity: MainActivity,
    imageDownloadPopup: MutableState<Boolean>,
    toast: Ref.ObjectRef<MutableState<Boolean>>
) {
    // Suspends for 500 ms without blocking a thread; if the calling coroutine is cancelled during
    // this wait, nothing is captured or saved.
    delay(500)
    withContext(Dispatchers.Main) {
        saveScreenshotToGallery(

            screenshotState,
            buttonHider,
            hider,
            mainActivity,
            imageDownloadPopup,
            toast
        )
    }
}
