package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState

// The clickCheckAuthUser login gate: remembers the action, runs it when logged in, otherwise opens the screen action.
internal class LoginGatedClick(
    private val selectedUnit: MutableState<(()-> Unit)?>,
    private val isLogin: MutableState<Boolean>,
    private val screenAction: MutableState<Boolean>
) : (()-> Unit) -> Unit {
    override fun invoke(onClickAction: ()-> Unit) {
        // The action is stored even when already logged in, so a later successful screen action
        // reruns the latest requested click.
        selectedUnit.value = onClickAction
        if (isLogin.value) {
            onClickAction()
        } else {
            // When not logged in the action is deferred, not dropped; ScreenActionResult runs it
            // on success.
            screenAction.value = true
        }
    }
}
