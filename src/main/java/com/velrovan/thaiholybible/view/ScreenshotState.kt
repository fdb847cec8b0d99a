/*
 * ScreenshotBox records its host view and its own layout coordinates, and capture draws that whole
 * host view into a bitmap cropped to the box. The result goes into Compose state, so readers of
 * bitmap recompose, and also into utils.screenShortbitmap for code outside composition.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView

/**
 * Takes pictures of what a ScreenshotBox shows: capture() draws the box as it is now into
 * bitmap and utils.screenShortbitmap (null while the box is not laid out).
 */
class ScreenshotState {
    internal var view: View? = null
    internal var coordinates: LayoutCoordinates? = null
    private val bitmapState: MutableState<Bitmap?> = mutableStateOf(null)

    val bitmap: Bitmap? get() = bitmapState.value

    fun capture() {
        val view = view
        // Detached or zero-sized coordinates count as nothing to capture, since a bitmap cannot be
        // made with a zero side.
        val coordinates = coordinates?.takeIf { it.isAttached }
        if (view == null || coordinates == null || coordinates.size.width == 0 || coordinates.size.height == 0) {
            bitmapState.value = null
            utils.screenShortbitmap = null
            return
        }
        val result = Bitmap.createBitmap(coordinates.size.width, coordinates.size.height, Bitmap.Config.ARGB_8888)
        val position = coordinates.positionInRoot()
        val canvas = Canvas(result)
        // Shifting by the box's root position crops the view: a 1080×600 box at y = 400 gets the
        // view's rows 400 to 999.
        canvas.translate(-position.x, -position.y)
        view.draw(canvas)
        bitmapState.value = result
        utils.screenShortbitmap = result
    }
}

// The content whose picture screenshotState.capture() takes.
@Composable
fun ScreenshotBox(modifier: Modifier = Modifier, screenshotState: ScreenshotState, content: @Composable () -> Unit) {
    val view = LocalView.current
    // This runs on each placement, so capture always uses the latest coordinates.
    Box(modifier.onGloballyPositioned {
        screenshotState.view = view
        screenshotState.coordinates = it
    }) {
        content()
    }
}
