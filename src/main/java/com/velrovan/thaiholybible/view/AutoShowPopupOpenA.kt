/*
 * Callback object that passes OPEN to the top-level timerViewModel's popupState on each invoke. It
 * is the counterpart of AutoShowPopupCloseA.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

object AutoShowPopupOpenA : () -> Unit {
    override fun invoke() {
        // Does nothing when timerViewModel is null, so calling this before it is set is harmless.
        timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
    }
}
