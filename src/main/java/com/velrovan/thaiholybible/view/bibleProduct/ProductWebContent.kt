/*
 * Update callback that loads the given HTML string into the supplied WebView through
 * loadHtmlContent.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.webkit.WebView

import com.velrovan.thaiholybible.view.bible_story.loadHtmlContent

class ProductWebContent(private val webdata : String) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.loadHtmlContent(webdata)
    }
}
