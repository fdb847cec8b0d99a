package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Reuses the one shared AdView rather than building one for each call.
 */
internal object CollapsibleBannerAdsMiraclePrayerSubClassAdViewFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {

        // Throws NullPointerException if the shared view was never assigned.
        val adView = adView_CollapsibleBannerAds_MiraclePrayer_SubClass!!

        // Always (re)load
        adView.loadAd(AdRequest.Builder().build())

        // Detach from any old parent so it can be attached again
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        // Each invocation issues a new request before returning the detached view.
        return adView
    }
}
