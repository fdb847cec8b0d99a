/*
 * Captures a screenshot through a ScreenshotController and saves it, as a callable that returns
 * the launched Job. Invoking it sets buttonHider and waits. It then, on the main thread, stores
 * the captured Bitmap in bitmapState and passes it to saveMediaToStorage, with an
 * intertialAdsCondition call before and after.
 */
package com.velrovan.thaiholybible.view.praises

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.intertialAdsCondition
import com.velrovan.thaiholybible.view.loadinDialogAdsaved
import com.velrovan.thaiholybible.view.saveMediaToStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadImage(private val buttonHider: MutableState<Boolean>, private val coroutineScope: CoroutineScope, private val mainActivity: MainActivity, private val appBarScreenshotController: ScreenshotController, private val toast: MutableState<Boolean>, private val bitmapState: MutableState<Bitmap?>) : () -> Job{
    override fun invoke(): Job {
        // Set before the launch and not reset here, so the flag stays true after the job finishes.
        buttonHider.value = true
        return coroutineScope.launch(Dispatchers.IO) {
            // The capture starts at least 800 ms after buttonHider is set.
            delay(800)
            // State writes, the capture and the save all run on the main dispatcher.
            withContext(Dispatchers.Main) {
                intertialAdsCondition(mainActivity, { loadinDialogAdsaved.value = true }, { loadinDialogAdsaved.value = false })
                val deferredImageBitmap = appBarScreenshotController.captureToBitmap()
                // A failed capture stores null, which replaces any earlier bitmap.
                bitmapState.value = deferredImageBitmap.getOrNull()
                // Skips saving if the capture failed, since getOrNull leaves the state null.
                bitmapState.value?.let { saveMediaToStorage(it, mainActivity, toast, coroutineScope) }
                intertialAdsCondition(mainActivity, { loadinDialogAdsaved.value = true }, { loadinDialogAdsaved.value = false })

            }
        }
    }
}
