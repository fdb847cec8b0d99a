package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.PopUp_state

internal object ShareBottomSheetTimerCheck : () -> Unit {
    override fun invoke() {
        // When PopUp_state is 0, the timer check is skipped entirely.
        if (PopUp_state.value != 0) {
            timerViewModel?.manualCheckConditionForAutoIntertial(
                ShareBottomSheetTimerOpen,
                ShareBottomSheetTimerClose
            )
        }
    }
}

/** The pause while the share sheet's pictures are swapped out and built again (swapHandler). */
suspend fun refreshBottomSheetImages() = kotlinx.coroutines.delay(100)
