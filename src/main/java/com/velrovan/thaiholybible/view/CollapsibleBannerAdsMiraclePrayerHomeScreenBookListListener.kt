/*
 * Handles Google Mobile Ads events for the home-screen book list banner. Clicks, closes, failures,
 * impressions and opens are left empty and do nothing.
 */
package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

class CollapsibleBannerAdsMiraclePrayerHomeScreenBookListListener(private val mainActivity: MainActivity) : AdListener() {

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
        // Runs after each successful load and sends this banner's label, with the activity, to
        // AdToast.
        AdToast(mainActivity,"MiraclePrayer_HomeScreen_BookLis Ads Called")
    }
}
