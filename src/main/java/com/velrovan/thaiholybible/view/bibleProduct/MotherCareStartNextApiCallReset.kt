package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.runtime.MutableState

/** Sets the `startNextApiCall` flag back to false. */
internal class MotherCareStartNextApiCallReset(
    private val startNextApiCall: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Only clears the flag, so the next API call can be started again.
     */
    override fun invoke() {
        startNextApiCall.value = false
    }
}
