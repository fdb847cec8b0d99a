/*
 * Handles Google Mobile Ads events for the Calendar next-screen banner. Clicks, closes, load
 * failures, impressions and opens are left empty and do nothing.
 */
package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

class CollapsibleBannerAdsCalendarNextscreenListener(private val mainActivity: MainActivity) : AdListener() {

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
    }

    override fun onAdImpression() {
    }

    override fun onAdOpened() {
    }

    override fun onAdLoaded() {
        // Runs after each successful ad load and passes the activity with a fixed label to
        // AdToast.
        AdToast(mainActivity,"Calendar_nextscreen Ads Called")
    }
}
