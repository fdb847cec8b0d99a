/*
 * Prepares a search-result verse for sharing. It builds the same "Book chapter : verse" text as
 * the copy actions and stores it in contenttest, then clears bitmaptest, sets customShare's
 * targetState, and resets the custom-share ad.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.home.readName

class ShareSearchVerseAction(
    private val verseItem: verse
) : () -> Unit {
    override fun invoke() {
        var bookName: String? = verseItem.let { verse ->
            readName.firstOrNull { it.book_num == verse.book_num }?.title
        }
        (bookName + " " +
                "${if (utils.APPTYPE == 2) "" else verseItem.chapter_num + 1}" + " : " +
                "${verseItem.verse_num + 1}" + "\n\n" +
                "${verseItem.content}")
            .let { content -> contenttest = content }
        // bitmaptest is cleared before customShare turns on, so that state starts with text set
        // and no bitmap.
        bitmaptest = null
        customShare.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
    }
}
