package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.popUp_state

internal object ShareBottomSheetTimerCheck : () -> Unit {
    override fun invoke() {
        // When popUp_state is 0, the timer check is skipped entirely.
        if (popUp_state.value != 0) {
            timerViewModel?.manualCheckConditionForAutoIntertial(
                ShareBottomSheetTimerOpen,
                ShareBottomSheetTimerClose
            )
        }
    }
}
