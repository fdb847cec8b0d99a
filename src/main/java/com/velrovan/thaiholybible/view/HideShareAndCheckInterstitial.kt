package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.sharebottomimages

/**
 * Hides the share UI first, then hands the open and close popup callbacks to the interstitial
 * check.
 */
private val HideShareAndCheckInterstitial: () -> Unit = {
    // Hide the share UI
    sharebottomimages.value = false

    // Check for a potential interstitial ad
    timerViewModel?.run {
        // Skipped entirely when timerViewModel is null, but the share UI is still hidden.
        manualCheckConditionForAutoIntertial(
            OpenInterstitialPopup,
            CloseInterstitialPopup
        )
    }
}
