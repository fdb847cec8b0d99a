/*
 * Closes the shared popup by writing utils.closeCommonPopup into commonpopupvariable. Then, only
 * if timerViewModel is non-null, it runs the condition check with OpenPopupAction and
 * ClosePopupAction as callbacks.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.commonpopupvariable

internal object CloseAndCheckAdAction: () -> Unit {
    override fun invoke() {
        commonpopupvariable.value = utils.closeCommonPopup
        timerViewModel?.manualCheckConditionForAutoIntertial(
            OpenPopupAction,ClosePopupAction)
    }
}
