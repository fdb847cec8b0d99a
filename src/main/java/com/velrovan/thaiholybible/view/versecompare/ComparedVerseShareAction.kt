/*
 * Formats the verse and its reference, with chapter and verse each raised by one, into the shared
 * contenttest text. It then sets customShare's targetState to true and clears the custom-share
 * banner ad.
 */
package com.velrovan.thaiholybible.view.versecompare

import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare

class ComparedVerseShareAction( val item: selectedVerseDetails) : () -> Unit {
    override fun invoke() {
        contenttest = item.getVersecontent() + " \n" + "\n"+ " -" + item.getBookname() + " " + (item.getChapternum() + 1) + ":" + (item.getVersenum() + 1) + " \n"
        (customShare)!!.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
    }
}
