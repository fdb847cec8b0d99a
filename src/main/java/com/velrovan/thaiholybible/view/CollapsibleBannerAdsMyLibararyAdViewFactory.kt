package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Hands back the single shared AdView on every call instead of creating one.
 */
internal object CollapsibleBannerAdsMyLibararyAdViewFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {

        // Throws NullPointerException if the shared view is still unset.
        val adView = adView_CollapsibleBannerAds_My_Libarary!!

        // Always (re)load
        adView.loadAd(AdRequest.Builder().build())

        // Detach from any old parent so it can be attached again
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        // The returned view has no parent and a new ad request already in flight.
        return adView
    }
}
