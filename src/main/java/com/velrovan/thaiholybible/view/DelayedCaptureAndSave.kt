/*
 * Waits, then on the main thread captures a screenshot through the controller and stores it in the
 * shared bitmap state. It saves the bitmap when one is present, then runs intertialAdsCondition,
 * whose two callbacks set loadinDialogAdsaved.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DelayedCaptureAndSave(
    private val appBarScreenshotController: ScreenshotController,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bitmapDelegate: MutableState<Bitmap?>
) {
    /**
     * A launch block calls this with its coroutine's scope. The delay runs on the launching
     * dispatcher, which is IO in StoragePermissionRequest.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(800)
        withContext(Dispatchers.Main) {
            val result = appBarScreenshotController.captureToBitmap()
            // A failed capture leaves the bitmap null.
            bitmapDelegate.value = result.getOrNull()
            // A failed capture skips the save, but the intertialAdsCondition call below runs
            // either way.
            bitmapDelegate.value?.let { bitmap ->
                saveMediaToStorage(
                    bitmap,
                    mainActivity,
                    toast,
                    coroutineScope
                )
            }
            intertialAdsCondition(
                mainActivity,
                { loadinDialogAdsaved.value = true },
                { loadinDialogAdsaved.value = false }
            )
        }
    }
}
