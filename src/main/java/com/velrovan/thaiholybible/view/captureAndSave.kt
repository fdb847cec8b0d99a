/*
 * Captures the app bar through the screenshot controller and stores the bitmap in bitmapDelegate.
 * It then saves that bitmap with saveMediaToStorage and finally calls intertialAdsCondition with
 * the show and hide callbacks. The steps run in this order, and the ad call is reached only after
 * a successful capture.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun captureAndSave(
    appBarScreenshotController: ScreenshotController,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bitmapDelegate: MutableState<Bitmap?>,
) {
    // A failed capture leaves null here, and the function then ends without saving.
    bitmapDelegate.value = appBarScreenshotController.captureToBitmap().getOrNull()
    // The elvis operator reads the value that was just stored, so the bitmap that gets saved is
    // the same one left in bitmapDelegate.
    saveMediaToStorage(
        bitmapDelegate.value ?: return,
        mainActivity,
        toast,
        coroutineScope,
    )

    // Receives ShowLoadingDialog and HideLoadingDialog, which set loadinDialogAdsaved to true and
    // to false.
    intertialAdsCondition(
        mainActivity,
        ShowLoadingDialog,
        HideLoadingDialog,
    )
}
