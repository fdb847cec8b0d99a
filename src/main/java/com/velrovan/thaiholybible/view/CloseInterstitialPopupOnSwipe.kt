/*
 * Used on the swipe path; sets the timer view model's popup state to CLOSE when one exists.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

internal val CloseInterstitialPopupOnSwipe: () -> Unit = {
    timerViewModel?.run { popupState(AutoIntertialLoaderstate.CLOSE) }
}
