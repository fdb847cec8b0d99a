/*
 * Builds the quote screen's share action. Invoking it writes the selected quote's text into the
 * shared contenttest, clears bitmaptest and the collapsible share banner, and sets customShare's
 * targetState. It then launches shareHandleDelay in the given scope, and that call alone turns the
 * handle back on.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a custom share of the selected quote and disables the share handle for about one second.
 */
class AlertShareOnClick (
    private val textsharehandle: MutableState<Boolean>,
    private val expand: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Disabled first, and re-enabled only by shareHandleDelay, so a second tap in that window
        // has no effect.
        textsharehandle.value = false
        // Text is "<quote> \n -<author>  ", or empty when no quote data is loaded; selectedIndex
        // must lie within data.
        contenttest =
            if (textresponseedit == null) ""
            else textresponseedit!!.data[selectedIndex].quotes_name +  " \n -" + textresponseedit!!.data[
                selectedIndex].author + "  "
        // Clears the previous bitmap so an old image is not reused for this share.
        bitmaptest = null
        customShare.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
        expand.value = false
        // Launching the delay lets invoke return at once. If coroutineScope is cancelled before
        // shareHandleDelay finishes, textsharehandle stays false.
        coroutineScope.launch {
            shareHandleDelay(textsharehandle)
        }
    }
}
