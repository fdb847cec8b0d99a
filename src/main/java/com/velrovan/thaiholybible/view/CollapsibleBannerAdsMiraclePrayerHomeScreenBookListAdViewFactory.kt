package com.velrovan.thaiholybible.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Returns one shared AdView for every call; a new instance is never built here.
 */
internal object CollapsibleBannerAdsMiraclePrayerHomeScreenBookListAdViewFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {

        // Throws NullPointerException if the shared view has not been set up first.
        val adView = adView_CollapsibleBannerAds_HomeScreen_BookList!!

        // Always (re)load
        adView.loadAd(AdRequest.Builder().build())

        // Detach from any old parent so it can be attached again
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        // The view is returned without a parent and with a new request already issued.
        return adView
    }
}
