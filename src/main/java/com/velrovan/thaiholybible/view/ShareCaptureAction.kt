/*
 * Works as a click callback that screenshots the app bar and passes the bitmap to the share flow.
 * First it clears buttonclick and sets buttonHider. It waits 500 ms, then captures on the main
 * dispatcher. Afterwards it restores both flags, sets customShare.targetState and clears
 * sharebottomimages. expandedDelegate is closed straight away, before the capture ends.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.view.home.sharebottomimages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShareCaptureAction(
    private val coroutineScope: CoroutineScope,
    private val buttonclick: MutableState<Boolean>,
    private val buttonHider: MutableState<Boolean>,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmapDelegate: MutableState<Bitmap?>,
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        buttonclick.value = false

        buttonHider.value = true
        coroutineScope.launch(Dispatchers.IO) {
            // The pause gives the UI time to recompose with buttonHider set before the screenshot
            // is taken.
            delay(500)
            withContext(Dispatchers.Main) {
                val bitmapResult = appBarScreenshotController.captureToBitmap()
                bitmapDelegate.value = bitmapResult.getOrNull()
                // If the capture fails, bitmapDelegate becomes null and bitmaptest keeps its
                // earlier value.
                if(bitmapDelegate.value!=null){
                    bitmaptest = bitmapDelegate.value

                }

                customShare.targetState = true

                buttonHider.value = false
                buttonclick.value = true
                sharebottomimages.value = false
            }

        }
        expandedDelegate.value = false
    }
}
