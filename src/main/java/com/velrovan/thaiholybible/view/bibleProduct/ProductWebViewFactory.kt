/*
 * Builds a full-width WebView that wraps its content height, with JavaScript enabled, scroll bars
 * hidden and UTF-8 as the default encoding.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.velrovan.thaiholybible.view.utils

val ProductWebViewFactory = { context: Context ->
    var webView = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Add a WebViewClient to handle page navigation
        webViewClient = WebViewClient()
    }
    webView.settings.apply {
        // Text is scaled to 120 percent on tablets and 100 percent elsewhere, and utils.activity
        // must be non-null here.
        textZoom = if (utils.isTabDevice(utils.activity!!)) 120 else 100
        javaScriptEnabled = true
    }
    webView.isVerticalScrollBarEnabled = false
    webView.isHorizontalScrollBarEnabled = false
    webView.settings.defaultTextEncodingName = "UTF-8"
    webView
}
