/*
 * Handles ad events for the popup banner. Only a successful load does anything: it calls AdToast
 * and sets two values shared with the home screen code.
 */
package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.markusReadRefreshStop

class BannerPopupAdListener(private val mainActivity: MainActivity) : AdListener() {

    override fun onAdLoaded() {
        AdToast(mainActivity,"banner_Popup Called")
        markusReadRefreshStop = 1
        adchanger.value = true
    }

    /**
     * A failed load is ignored, so the shared values keep whatever they held before.
     */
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
