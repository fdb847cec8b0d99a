/*
 * Captures a screenshot and saves it when invoked. It sets the button-hide state to false and
 * waits 800 ms on the IO dispatcher. On the main thread it then runs the pre-capture ad check,
 * stores the captured bitmap in the shared bitmap state and saves it. The returned Job lets
 * callers track or cancel this sequence.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.intertialAdsCondition
import com.velrovan.thaiholybible.view.saveMediaToStorage

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadImageAction(
    private val buttonhide: Ref.ObjectRef<MutableState<Boolean>>,
    private val coroutineScope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val appBarScreenshotController: ScreenshotController,
    private val toast: MutableState<Boolean>,
    private val bitmapDelegate: MutableState<Bitmap?>
) : () -> Job {

    override fun invoke(): Job {
        // This is set before the 800 ms delay, so the capture happens only after this state change
        // has had time to apply.
        buttonhide.element.value = false
        return coroutineScope.launch(Dispatchers.IO) {
            delay(800)
            withContext(Dispatchers.Main) {
                intertialAdsCondition(mainActivity, AdCallbackBeforeCapture, AdFallbackBeforeCapture)
                // A failed capture stores null
                bitmapDelegate.value =
                    appBarScreenshotController.captureToBitmap().getOrNull()
                // A null bitmap from a failed capture ends the step here, so nothing is saved and the
                // after-save ad step never runs.
                val bitmap = bitmapDelegate.value ?: return@withContext
                saveMediaToStorage(bitmap, mainActivity, toast, coroutineScope)
                // Runs after the save call, with HideLoadingDialog as its second handler, which
                // clears the loading-dialog flag.
                intertialAdsCondition(mainActivity, AdCallbackAfterSave, HideLoadingDialog)
            }
        }
    }


}
