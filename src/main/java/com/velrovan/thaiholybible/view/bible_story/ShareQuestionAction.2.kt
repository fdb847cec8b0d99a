/*
 * Builds a short plain-text preview of the current question and opens the custom share flow
 * through shared top-level state.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import org.jsoup.Jsoup

internal class ShareQuestionAction(

    val checklist: List<questionpage>,
    val sampleIndex: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // questionDescription holds HTML, so Jsoup parsing plus body().text() strips the tags and
        // keeps only the readable text.
        val jsoupDoc = Jsoup.parse(checklist[sampleIndex.value].questionDescription)
        val text = jsoupDoc.body().text()

        // Share only a short preview of the story text
        val content = text.take(200)
        val valuesingle = "\n\n "+content+"......."
        // The banner and bitmap are cleared and contenttest is set before customShare.targetState
        // turns true, so a text-only payload is in place first.
        adView_CollapsibleBannerAds_CustomShare = null
        contenttest = valuesingle
        bitmaptest = null
        customShare.targetState = true
    }
}
