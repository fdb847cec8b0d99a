package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that waits, then hands the save to saveOnMain on the main thread; it can be
 * passed straight to launch as the block.
 */
internal class DelayedMainSave(
    private val appBarScreenshotController: ScreenshotController,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bitmapDelegate: MutableState<Bitmap?>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 800 ms before saving, on whatever dispatcher launched it.
        kotlinx.coroutines.delay(800)
        withContext(Dispatchers.Main) {
            saveOnMain(
                appBarScreenshotController,
                mainActivity,
                toast,
                coroutineScope,
                bitmapDelegate
            )
        }
    }
}
