/*
 * Works like captureAndSave: it captures, stores the bitmap in bitmapDelegate, saves it, then
 * calls intertialAdsCondition. The difference is that it passes the Alt show and hide callbacks. A
 * null capture returns before saving.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun captureAndSaveAlt(
    appBarScreenshotController: ScreenshotController,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bitmapDelegate: MutableState<Bitmap?>,
) {
    // A failed capture leaves null here, and the function then ends without saving.
    bitmapDelegate.value = appBarScreenshotController.captureToBitmap().getOrNull()
    // The saved bitmap is the one now held in bitmapDelegate.
    saveMediaToStorage(
        bitmapDelegate.value ?: return,
        mainActivity,
        toast,
        coroutineScope,
    )
    // Passes ShowLoadingDialogAlt and HideLoadingDialogAlt, which set loadinDialogAdsaved to true
    // and to false.
    intertialAdsCondition(
        mainActivity,
        ShowLoadingDialogAlt,
        HideLoadingDialogAlt,
    )
}
