/*
 * Waits 800 ms, then runs captureAndSave on the main dispatcher with the same arguments it was
 * given.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayAndCapture(
    appBarScreenshotController: ScreenshotController,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bitmapDelegate: MutableState<Bitmap?>,
) {
    // The wait runs on the caller's dispatcher before the switch, and delay suspends the coroutine
    // without blocking the thread.
    delay(800L)
    // withContext returns only after captureAndSave has finished on Main.
    withContext(Dispatchers.Main) {
        captureAndSave(
            appBarScreenshotController,
            mainActivity,
            toast,
            coroutineScope,
            bitmapDelegate,
        )
    }
}
