/*
 * Handles Google Mobile Ads events for a popup ad. Only a successful load has an effect: it calls
 * AdToast and sets a shared Compose state flag.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

class CloseAppPopupAdsListener(
    private val mainActivity: MainActivity,
    private val adsIsLoaded: MutableState<Boolean>
) : AdListener(){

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
        AdToast(mainActivity,"Popup_Ads Ads Called")
        // Compose readers of this state recompose when it changes. Nothing in this listener sets
        // it back to false, so it stays true after the first load.
        adsIsLoaded.value = true
    }
}
