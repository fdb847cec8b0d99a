/*
 * Opens the custom share view for a verse's text. It clears the share-image flag, bitmap and ad,
 * sets the text, starts the customShare transition and finally closes the dropdown.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.home.sharebottomimages

internal class ShareContentAction(
    private val verseShareContent: String,
    private val openDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sharebottomimages.value = false
        contenttest = verseShareContent
        bitmaptest = null
        customShare.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
        openDropDown.value = false
    }
}
