/*
 * Counterpart of ClosePopupAction that sets timerViewModel's popup state to OPEN. It is skipped
 * entirely while timerViewModel is null.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

internal object OpenPopupAction :  () -> Unit {
    override fun invoke() {
        timerViewModel?.popupState(
            AutoIntertialLoaderstate.OPEN)
    }
}
