/*
 * Lambda that opens the timer popup; it does nothing when timerViewModel is null.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

private val OpenInterstitialAction = {
    timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
}
