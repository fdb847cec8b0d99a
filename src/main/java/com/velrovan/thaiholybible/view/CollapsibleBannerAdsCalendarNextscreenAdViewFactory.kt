package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Reuses one shared AdView rather than building one, so it fits anywhere a (Context) -> AdView is
 * expected.
 */
internal object CollapsibleBannerAdsCalendarNextscreenAdViewFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {

        // Throws NullPointerException if the shared view has not been assigned before this is
        // called.
        val adView = adView_CollapsibleBannerAds_Calendar_nextscreen!!

        // Always (re)load
        adView.loadAd(AdRequest.Builder().build())

        // Detach from any old parent so it can be attached again
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        // Each call starts a new ad request on the same view before returning it.
        return adView
    }
}
