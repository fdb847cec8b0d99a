// Stand-in for kapture (com.kpstv.compose.kapture): captures a composable into a Bitmap.
package com.kpstv.compose.kapture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenshotController internal constructor() {
    internal var view: View? = null
    internal var coordinates: LayoutCoordinates? = null

    /**
     * Draws the attached composable as it is now into a new bitmap of its size. Fails while no
     * composable is attached and laid out.
     */
    suspend fun captureToBitmap(): Result<Bitmap> = withContext(Dispatchers.Main.immediate) {
        runCatching {
            val view = checkNotNull(view) { "no composable is attached" }
            val coordinates = checkNotNull(coordinates?.takeIf { it.isAttached }) { "the composable is not laid out" }
            val bitmap = Bitmap.createBitmap(coordinates.size.width, coordinates.size.height, Bitmap.Config.ARGB_8888)
            val position = coordinates.positionInRoot()
            val canvas = Canvas(bitmap)
            canvas.translate(-position.x, -position.y)
            view.draw(canvas)
            bitmap
        }
    }
}

@Composable
fun rememberScreenshotController(): ScreenshotController = remember { ScreenshotController() }

/** Marks the composable that [controller] captures. */
fun Modifier.attachController(controller: ScreenshotController): Modifier = composed {
    val view = LocalView.current
    onGloballyPositioned {
        controller.view = view
        controller.coordinates = it
    }
}
