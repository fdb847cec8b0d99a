/*
 * Captures the controller's content into bitmapState at once and saves it through
 * saveMediaToStorage. It then calls intertialAdsCondition, with no delay and no dispatcher switch.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity

import kotlinx.coroutines.CoroutineScope

suspend fun shareScreenshotNow(
    controller: ScreenshotController,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bitmapState: MutableState<Bitmap?>
) {
    bitmapState.value = controller.captureToBitmap().getOrNull()
    saveMediaToStorage(
        bitmapState.value!!,
        mainActivity,
        toast,
        coroutineScope
    )
    // Unlike shareScreenshotAfterDelay, nothing runs before the capture; both lambdas toggle
    // loadinDialogAdsaved.
    intertialAdsCondition(mainActivity,
        { loadinDialogAdsaved.value = true },
        { loadinDialogAdsaved.value = false })
}
