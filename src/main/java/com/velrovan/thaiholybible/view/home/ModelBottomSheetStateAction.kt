/*
 * Turns a Boolean from the bottom sheet into homeViewmodel open and close events. True opens the
 * sheet and asks timerViewModel, if set, to hold ads while the popup is open.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

class ModelBottomSheetStateAction(
    private val homeViewmodelObj: homeViewmodel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (value) {
            true -> {
                homeViewmodelObj.modelBottomSheetStateChange(PopUpOpenCloseEvent.OPEN)
                timerViewModel?.holdAdsPopupisOpen()
            }

            // False only sends CLOSE and makes no timer call.
            false -> {
                if (value == false)
                    homeViewmodelObj.modelBottomSheetStateChange(PopUpOpenCloseEvent.CLOSE)
            }
        }
    }
}
