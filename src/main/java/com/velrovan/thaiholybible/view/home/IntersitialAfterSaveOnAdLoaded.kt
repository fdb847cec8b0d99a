/*
 * Runs when an interstitial ad finishes loading: it clears the loading-dialog flag, then passes
 * the toast state, the activity and the loaded ad to onload.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref

class IntersitialAfterSaveOnAdLoaded(
    private val loadinDialogAds: MutableState<Boolean>,
    private val toast: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val mInterstitialAd: Ref.ObjectRef<InterstitialAd>,
) {

    fun onAdLoaded() {
        loadinDialogAds.value = false
        onload(
            toast,
            mainActivity,
            mInterstitialAd.element!!
        )

    }
}
