/*
 * Prepares the shared content for a share of the current question. It then opens the custom share
 * by setting customShare.targetState to true.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import org.jsoup.Jsoup

class ShareQuestionAction(
    private val checklist: List<questionpage>,
    private val newindex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        val sb = Jsoup.parse(checklist[newindex.value].questionDescription)
        // Jsoup strips the HTML from the description, and only the first 200 characters of the
        // body text are kept. Two newlines, a space and trailing dots are then added around this
        // text.
        val temp: String = sb.body().text().take(200)
        val finalcontent = "\n\n $temp......."
        adView_CollapsibleBannerAds_CustomShare = null
        contenttest = finalcontent
        bitmaptest = null
        customShare.targetState = true
    }
}
