/*
 * Builds the two entries of a share dropdown menu: one runs a text share action for the verse, the
 * other captures the app bar as a bitmap and opens a custom share screen. The image entry passes
 * its result through the constructor's mutable holders and module-level values.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.view.home.sharebottomimages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareMenuContent(
    private val verseShareContent: String,
    private val openDropDown: MutableState<Boolean>,
    private val buttonHider: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmap: MutableState<Bitmap?>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Keyed on both inputs, so the action object is rebuilt only when the text or the dropdown
        // holder changes.
        val onClick = remember(verseShareContent, openDropDown) {
            ShareContentAction(verseShareContent, openDropDown)
        }
        DropdownMenuItem(
            onClick = onClick
        ) {
            Text(text = "Share as Text")
        }
        // A tap sets buttonHider to true, which disables this item until the first coroutine
        // clears it 2000 ms later.
        DropdownMenuItem(
            enabled = !buttonHider.value,
            onClick = {
                buttonHider.value = true
                coroutineScope.launch {
                    withContext(Dispatchers.IO) {
                        delay(2000)
                    }
                    buttonHider.value = false

                }
                // Hide the bottom share images, then capture the app bar for the custom share screen
                coroutineScope.launch {
                    withContext(Dispatchers.IO) {
                        delay(500)
                    }
                    sharebottomimages.value = false

                    val screenshotState = appBarScreenshotController.captureToBitmap()

                    // A failed capture leaves null here instead of throwing, because the Result is
                    // unwrapped with getOrNull.
                    bitmap.value = screenshotState.getOrNull()
                    bitmaptest = bitmap.value
                    customShare.targetState = true
                    adView_CollapsibleBannerAds_CustomShare = null
                }
                openDropDown.value = false
            }
        ) {
            Text(text = "Share as Image")
        }
    }
}
