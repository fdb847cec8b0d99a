/*
 * Prepares the current story for sharing. It builds a text/plain ACTION_SEND intent whose text
 * holds the story title, up to 200 characters of the description's plain text, the
 * about_us_content string, and utils.appurl followed by the package name. It then fills the shared
 * values that the custom share view uses.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import org.jsoup.Jsoup

class ShareStoryAction constructor (
    private val sampleIndex: MutableState<Int>,
    private val mainActivity: MainActivity
) {
    operator fun invoke() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // Jsoup removes the HTML markup before take(200) trims the text, so a 500-character text
        // keeps its first 200 characters and a shorter one stays whole.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            store[sampleIndex.value].question_name + "\n\n " + Jsoup.parse(store[sampleIndex.value].question_description).body().text().take(200) +
                    "......." + mainActivity.resources.getString(R.string.about_us_content) + "  " + utils.appurl + "com.velrovan.thaiholybible"
        )
        shareIntent.type = "text/plain"
        // contenttest gets the same trimmed excerpt as the intent text, but without the title and
        // the closing text.
        contenttest = "\n\n " + Jsoup.parse(store[sampleIndex.value].question_description).body().text().take(200) + "......."
        bitmaptest = null
        customShare.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
    }
}
