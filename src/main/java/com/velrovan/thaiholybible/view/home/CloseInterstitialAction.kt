/*
 * Lambda that closes the timer popup; it does nothing when timerViewModel is null.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

private val CloseInterstitialAction = {
    timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
}
