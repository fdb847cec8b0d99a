package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.view.subscription.subscriptionLoading

// Screen-action result handler: on success runs the pending action, then closes the screen action.
internal class ScreenActionResult(
    private val selectedUnit: MutableState<(()-> Unit)?>,
    private val screenAction: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // On success the pending action runs after MyFunction and before the flags are
            // cleared; the action stays in selectedUnit afterwards.
            MyFunction()
            selectedUnit.value?.invoke()
            subscriptionLoading.value = false
            screenAction.value = false
        } else if (!it) {
            screenAction.value = false
        }
    }
}
