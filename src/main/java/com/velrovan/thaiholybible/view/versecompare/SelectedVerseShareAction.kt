/*
 * Builds share text from a verse and an already formatted reference in ComparedVerseShareAction's
 * layout. It then sets customShare's targetState to true and clears the custom-share banner ad.
 */
package com.velrovan.thaiholybible.view.versecompare

import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare

class SelectedVerseShareAction( private val verse: String, private val booknameAndDetails: String) : () -> Unit {
    override fun invoke() {
        contenttest = verse + " \n" + "\n"+ " -" + booknameAndDetails + " \n"
        (customShare)!!.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
    }
}
