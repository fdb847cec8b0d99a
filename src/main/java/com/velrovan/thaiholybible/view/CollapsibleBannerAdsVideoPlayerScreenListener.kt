/*
 * Handles Google Mobile Ads events for the video player banner. Clicks, closes, load failures,
 * impressions and opens have empty bodies and do nothing.
 */
package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

class CollapsibleBannerAdsVideoPlayerScreenListener(private val mainActivity: MainActivity) : AdListener() {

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
        // Runs after each successful load and passes the activity and this banner's label to
        // AdToast.
        AdToast(mainActivity,"Video_Player_Screeny Ads Called")
    }
}
