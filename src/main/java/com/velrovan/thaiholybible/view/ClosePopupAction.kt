/*
 * Singleton callback that sets timerViewModel's popup state to CLOSE. While timerViewModel is
 * null, nothing happens.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

internal object ClosePopupAction :  () -> Unit {
    override fun invoke() {
        timerViewModel?.popupState(
            AutoIntertialLoaderstate.CLOSE)
    }
}
