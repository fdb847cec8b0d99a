/*
 * Open callback for the timer check: sets timerViewModel's popup state to OPEN, skipped while
 * null.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

internal object ShareBottomSheetTimerOpen : () -> Unit {
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
    }

}
