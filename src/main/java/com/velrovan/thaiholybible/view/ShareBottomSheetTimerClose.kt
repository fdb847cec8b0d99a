/*
 * Close callback for the timer check: sets timerViewModel's popup state to CLOSE, skipped while
 * null.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

internal object ShareBottomSheetTimerClose : () -> Unit {
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
    }
}
