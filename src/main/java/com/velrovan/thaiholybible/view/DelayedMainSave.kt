package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that waits, then hands the save to captureAndSave on the main thread; a launch
 * block calls it with its scope.
 */
internal class DelayedMainSave(
    private val appBarScreenshotController: ScreenshotController,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bitmapDelegate: MutableState<Bitmap?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Waits 800 ms before saving, on whatever dispatcher launched it.
        kotlinx.coroutines.delay(800)
        withContext(Dispatchers.Main) {
            captureAndSave(
                appBarScreenshotController,
                mainActivity,
                toast,
                coroutineScope,
                bitmapDelegate
            )
        }
    }
}
