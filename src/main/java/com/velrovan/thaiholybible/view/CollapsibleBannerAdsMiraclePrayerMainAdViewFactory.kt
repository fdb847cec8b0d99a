package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Supplies the same shared AdView on every call instead of creating a new one.
 */
internal object CollapsibleBannerAdsMiraclePrayerMainAdViewFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {

        // Throws NullPointerException when the shared view is still null.
        val adView = adView_CollapsibleBannerAds_MiraclePrayer_Main!!

        // Always (re)load
        adView.loadAd(AdRequest.Builder().build())

        // Detach from any old parent so it can be attached again
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        // Callers get a parentless view on which a new ad request was just made.
        return adView
    }
}
