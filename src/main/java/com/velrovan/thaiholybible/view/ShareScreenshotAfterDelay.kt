/*
 * Waits 800 ms, then switches to the main dispatcher to capture the screenshot controller's
 * content into bitmapState. It passes that bitmap to saveMediaToStorage and calls
 * intertialAdsCondition both before and after the save.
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

suspend fun shareScreenshotAfterDelay(
    mainActivity: MainActivity,
    controller: ScreenshotController,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bitmapState: MutableState<Bitmap?>
) {
    // Suspends only the calling coroutine, so capture starts no earlier than 800 ms after the
    // call.
    delay(800)
    withContext(Dispatchers.Main) {
        intertialAdsCondition(mainActivity,
            { loadinDialogAdsaved.value = true },
            { loadinDialogAdsaved.value = false })
        // The bitmap is written to the shared bitmapState before saving, so holders of that state
        // see the captured image.
        bitmapState.value = controller.captureToBitmap().getOrNull()
        saveMediaToStorage(
            bitmapState.value!!,
            mainActivity,
            toast,
            coroutineScope
        )
        intertialAdsCondition(mainActivity,
            { loadinDialogAdsaved.value = true },
            { loadinDialogAdsaved.value = false })
    }
}
