/*
 * Runs the timer view model's interstitial check, when one exists, with the swipe open and close
 * callbacks, then hides the share images.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.sharebottomimages

private val CheckInterstitialOnSwipe: () -> Unit = {
    timerViewModel?.run {
        manualCheckConditionForAutoIntertial(
            OpenInterstitialPopupOnSwipe,
            CloseInterstitialPopupOnSwipe
        )
    }
    sharebottomimages.value = false
}
