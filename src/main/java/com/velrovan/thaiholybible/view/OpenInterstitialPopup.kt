/*
 * Sets the popup state to OPEN on the timer view model, if any.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

internal val OpenInterstitialPopup: () -> Unit = {
    timerViewModel?.run { popupState(AutoIntertialLoaderstate.OPEN) }
}
