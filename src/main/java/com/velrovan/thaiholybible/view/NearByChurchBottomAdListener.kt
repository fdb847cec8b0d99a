/*
 * Listens to the nearby-church bottom banner. A successful load only calls AdToast with a fixed
 * message, and every other ad event, including a failure, is ignored by an empty body.
 */
package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

class NearByChurchBottomAdListener(private val mainActivity: MainActivity) : AdListener() {

    override fun onAdLoaded() {
        AdToast(mainActivity,"Near By Church Bottom Banner Ads Called")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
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
