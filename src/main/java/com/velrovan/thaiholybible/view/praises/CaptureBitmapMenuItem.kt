/*
 * Menu action that hides buttons, waits briefly, screenshots the app bar through a
 * ScreenshotController, stores the bitmap in shared state and opens the share view, then restores
 * the buttons.
 */
package com.velrovan.thaiholybible.view.praises

import android.graphics.Bitmap

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.bitmaptest

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CaptureBitmapMenuItem(
    private val buttonClick: MutableState<Boolean>,
    private val buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    private val coroutineScope: CoroutineScope,
    private val appBarScreenshotController: ScreenshotController,
    private val verseDetails: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val bitmap: MutableState<Bitmap?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Clears buttonClick and raises the hider flag before launching, so both are set before
        // the delayed capture runs.
        buttonClick.value = false
        buttonHider.element.value = true

        coroutineScope.launch {
            delay(200)
            // getOrNull turns a failed capture into null, and bitmaptest then keeps its previous
            // value.
            bitmap.value = appBarScreenshotController.captureToBitmap().getOrNull()

            bitmap.value?.let {
                bitmaptest = it
            }
            customShare.targetState = true
            buttonHider.element.value = false
            buttonClick.value = true
            verseDetails.element.targetState = false
        }
        // Runs right away, while the launched coroutine is still waiting out its delay.
        setExpanded(expanded, false)
    }

}
