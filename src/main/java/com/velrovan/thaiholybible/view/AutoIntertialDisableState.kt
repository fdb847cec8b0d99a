package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate
import kotlinx.coroutines.CoroutineScope

// The checks around the automatic interstitial that the reading and plan screens name.

/**
 * Runs adLoaded when automatic interstitials are on (ISENABLE_AUTO_ADSLOAD "1", no subscription)
 * and the timer has counted their duration; otherwise otherside.
 */
fun AutoIntertialLoadEnbale_DurationCheck(mainActivity: MainActivity, adLoaded: () -> Unit, otherside: () -> Unit) {
    if (utils.sharedHelper.getString(mainActivity, utils.ISENABLE_AUTO_ADSLOAD) == "1" &&
        !utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable) && timerViewModel?.autoIntertialAds == true
    ) adLoaded() else otherside()
}

/** No automatic interstitial this time: the ad loader closes and the popup state returns to closed. */
fun AutoIntertialDisableState(mainActivity: MainActivity?, loadinDialogAds: MutableState<Boolean>, scope: CoroutineScope?) {
    loadinDialogAds.value = false
    timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
}
