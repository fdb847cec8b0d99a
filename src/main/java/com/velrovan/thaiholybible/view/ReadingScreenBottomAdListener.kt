/*
 * Passes the reading-screen bottom banner's load outcome to two callbacks supplied by the caller,
 * and ignores every other ad event.
 */
package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

class ReadingScreenBottomAdListener(private val onLoadFailed: () -> Unit,
                                    private val onLoad: () -> Unit,
                                    private val mainActivity: MainActivity) : AdListener() {

    override fun onAdLoaded() {
        onLoad()
        AdToast(mainActivity,"ReadingScreenBottom Ads Called")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Only the callback runs here, and the LoadAdError is not passed on, so the caller cannot
        // tell why loading failed.
        onLoadFailed()
    }

    override fun onAdOpened() {
    }

    override fun onAdClosed() {
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }
}
