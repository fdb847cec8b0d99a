package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Hands out the single shared AdView instead of creating one per call.
 */
internal object CollapsibleBannerAdsDailyVerseAdViewFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {

        // Throws NullPointerException when the shared view is still unset.
        val adView = adView_CollapsibleBannerAds_DailyVerse!!

        // Always (re)load
        adView.loadAd(AdRequest.Builder().build())

        // Detach from any old parent so it can be attached again
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        // Every call issues a fresh ad request before returning.
        return adView
    }
}
