/*
 * Resets the shared popup state to utils.closeCommonPopup when invoked.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.utils

object PopupShowCloseAction : (()->Unit) {
    override fun invoke() {
        commonpopupvariable.value = utils.closeCommonPopup
    }
}
