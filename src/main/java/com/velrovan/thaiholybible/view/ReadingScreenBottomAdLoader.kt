package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Factory for the reading-screen banner. It throws if readingScreenBottomAds is still null, so
 * that view must be created first.
 */
object ReadingScreenBottomAdLoader : (Context) -> AdView {
    override operator fun invoke(context: Context): AdView {
        // Take the shared ads view
        val adView = readingScreenBottomAds!!

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ads
        adView.loadAd(adRequest)

        // Remove the ads view from its parent,so we can use it somewhere else
        if (adView.getParent() != null)
            (adView.getParent() as ViewGroup).removeView(adView)

        // The same AdView instance comes back on every call, and it is detached from any previous
        // parent.
        return adView
    }
}
