/*
 * Readies the screen for a screenshot and takes it. It closes the menu, sets buttonHide false,
 * waits, captures on the main dispatcher, then hides the popup.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.graphics.Bitmap
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class HideButtonSuspend(
    private val buttonHide: MutableState<Boolean>,
    private val popup: MutableTransitionState<Boolean>,
    private val dropOpen: MutableState<Boolean>,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmap: MutableState<Bitmap?>
) {

    suspend operator fun invoke() {
        dropOpen.value = false
        buttonHide.value = false
        // This pause gives the two state changes above 500 ms to be drawn before the capture reads
        // the screen.
        delay(500)
        withContext(Dispatchers.Main) {
            CaptureBitmapSuspend(
                appBarScreenshotController, bitmap
            )()
        }
        // Because this runs after the capture returns, the popup starts hiding only once the
        // bitmap exists.
        popup.targetState = false
    }
}
