/*
 * Handles Google Mobile Ads events for the MiraclePrayer main banner. Every callback other than
 * onAdLoaded is an empty override and does nothing.
 */
package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

class CollapsibleBannerAdsMiraclePrayerMainListener(private val mainActivity: MainActivity) : AdListener() {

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
        // Runs after each successful ad load and passes the activity and a fixed label to AdToast.
        AdToast(mainActivity,"MiraclePrayer_Main Ads Called")
    }
}
