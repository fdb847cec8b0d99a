/*
 * Sets the state held by buttonHider to true, waits 800 ms, then runs captureAndSaveAlt on the
 * main dispatcher. Nothing here sets the flag back to false, so it stays true after the capture.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun hideButtonsAndCapture(
    buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    appBarScreenshotController: ScreenshotController,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bitmapDelegate: MutableState<Bitmap?>,
) {
    // The flag is set first, so the full 800 ms wait passes between this change and the capture.
    buttonHider.element.value = true
    delay(800L)
    withContext(Dispatchers.Main) {
        captureAndSaveAlt(
            appBarScreenshotController,
            mainActivity,
            toast,
            coroutineScope,
            bitmapDelegate,
        )
    }
}
