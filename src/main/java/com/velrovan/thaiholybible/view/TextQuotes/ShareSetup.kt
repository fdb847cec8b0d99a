package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a custom share of the selected quote and disables the share handle for about one second.
 */
class ShareSetup (
    private val textsharehandle: Ref.ObjectRef<MutableState<Boolean>>,
    private val expand: Ref.ObjectRef<MutableState<Boolean>>,
    private val coroutineScope: Ref.ObjectRef<CoroutineScope>
) : () -> Unit {
    override fun invoke() {
        // Disabled first, and re-enabled only by shareHandleDelay, so a second tap in that window
        // has no effect.
        textsharehandle.element.value = false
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
        expand.element.value = false
        coroutineScope.element.launch {
            shareHandleDelay(textsharehandle)
        }
    }
}
