package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

// The video player's collapsible banner; set to null to load a new one.
var adView_CollapsibleBannerAds_Video_Player_Screen: AdView? = null

/**
 * Returns the same shared AdView each time instead of constructing a new one.
 */
internal object CollapsibleBannerAdsVideoPlayerScreenAdViewFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {

        // Throws NullPointerException if the shared view has not been assigned.
        val adView = adView_CollapsibleBannerAds_Video_Player_Screen!!

        // Always (re)load
        adView.loadAd(AdRequest.Builder().build())

        // Detach from any old parent so it can be attached again
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        // Every call makes a new ad request and returns a parentless view.
        return adView
    }
}
