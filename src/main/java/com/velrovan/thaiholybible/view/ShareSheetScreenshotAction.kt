/*
 * Share callback: on the themesixhomeScreen route it hides the buttons, waits, captures the app
 * bar to a bitmap, starts customShare and restores the buttons; on any other route it only expands
 * the sheet. The button flags arrive as Ref.ObjectRef, so the state read is whatever the ref holds
 * at invoke time.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.navigation.Screen
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShareSheetScreenshotAction(
    private val coroutineScope: CoroutineScope,
    private val buttonclick: Ref.ObjectRef<MutableState<Boolean>>,
    private val buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmapDelegate: MutableState<Bitmap?>,
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (utils.screenBackCondition == Screen.themesixhomeScreen.route) {
            // The coroutine runs on IO, but every state write switches to Main.
            coroutineScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    buttonclick.element.value = false
                    buttonHider.element.value = true
                }
                // Wait for the buttons to be hidden before taking the screenshot
                delay(500)
                withContext(Dispatchers.Main) {
                    // getOrNull stores null when capture fails, and the share still proceeds with
                    // that null.
                    bitmapDelegate.value = appBarScreenshotController.captureToBitmap().getOrNull()
                    bitmaptest = bitmapDelegate.value
                    customShare.targetState = true
                    buttonHider.element.value = false
                    buttonclick.element.value = true
                }
            }
        } else {
            // On any other route, no screenshot is taken.
            expandedDelegate.value = true
        }
    }
}
