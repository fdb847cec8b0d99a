/*
 * Takes a screenshot through the controller and stores the result in both the given bitmap state
 * and bitmaptest. Then it sets customShare's target state to true.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.customShare

internal class CaptureBitmapSuspend(
    private val appBarScreenshotController: ScreenshotController,
    private val bitmap: MutableState<Bitmap?>
) {

    suspend operator fun invoke() {
        val result = appBarScreenshotController.captureToBitmap()
        // getOrNull turns a failed capture into null rather than an exception, so both bitmap and
        // bitmaptest can end up null.
        bitmap.value = result.getOrNull()
        bitmaptest = bitmap.value
        customShare.targetState = true
    }

}
