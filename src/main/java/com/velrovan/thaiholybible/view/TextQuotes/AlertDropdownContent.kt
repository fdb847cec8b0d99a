/*
 * Supplies the two items of a share dropdown menu as a composable extension on ColumnScope, driven
 * by MutableState flags the caller owns. The first item passes its click to AlertShareOnClick. The
 * second item hides the on-screen controls and waits briefly before taking a screenshot. It then
 * puts the bitmap and quote text in shared globals, opens the custom share view and closes the
 * menu.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlertDropdownContent(
    private val textsharehandle: MutableState<Boolean>,
    private val buttonclick: MutableState<Boolean>,
    private val expand: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val buttonHider: MutableState<Boolean>,
    private val hider: MutableState<Boolean>,
    private val screenshotState: ScreenshotState,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        DropdownMenuItem(
            onClick = AlertShareOnClick(textsharehandle,expand,coroutineScope),
            enabled = textsharehandle.value,
            content = { Text("Black shares on social media") }
        )
        DropdownMenuItem(
            onClick = {

                // Hide the buttons while the screenshot is taken, then restore them
                buttonclick.value = false
                buttonHider.value = false

                hider.value = true
                coroutineScope.launch {
                    // Controls come back after 2000 ms, well after the capture at 500 ms, so they
                    // stay out of the screenshot.
                    delay(2000)
                    buttonHider.value = true
                    buttonclick.value = true
                    hider.value = false
                }
                coroutineScope.launch {
                    // The 500 ms wait gives the hidden state time to recompose before the capture.
                    delay(500)
                    screenshotState.capture()
                    // Uses an empty string when textresponseedit is null; otherwise joins the
                    // quote and its author, giving the form "quote \n -author  ".
                    contenttest =  if (textresponseedit == null) {
                        ""
                    } else "${textresponseedit!!.data[selectedIndex].quotes_name}" + " \n -" + "${textresponseedit!!.data[selectedIndex].author}  "
                    bitmaptest = utils.screenShortbitmap
                    customShare.targetState = true
                    adView_CollapsibleBannerAds_CustomShare=null
                    // The menu closes only after the capture, so it is still open when the
                    // screenshot is taken.
                    expand.value=false
                }

            },
            enabled = buttonclick.value,
            content = { Text("Category share on social media") }
        )
    }

}
