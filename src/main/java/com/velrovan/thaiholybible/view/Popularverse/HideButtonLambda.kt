/*
 * Adapts HideButtonSuspend to a no-argument click callback.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.graphics.Bitmap
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HideButtonLambda(
    private val coroutineScope: CoroutineScope,
    private val buttonHide: MutableState<Boolean>,
    private val popup: MutableTransitionState<Boolean>,
    private val dropOpen: MutableState<Boolean>,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmap: MutableState<Bitmap?>,
) : () -> Unit {
    /**
     * This returns immediately. The work, including its 500 ms wait, runs in a new IO-dispatcher
     * coroutine, so repeated clicks start independent runs that can overlap.
     */
    override fun invoke() {
        coroutineScope.launch(Dispatchers.IO) {
            HideButtonSuspend(
                buttonHide,
                popup,
                dropOpen,
                appBarScreenshotController,
                bitmap
            )()
        }
    }
}
