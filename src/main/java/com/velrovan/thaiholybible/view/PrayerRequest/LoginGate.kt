package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Shows the given content only when the user is logged in.
internal class LoginGate(
    private val isLogin: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Reads the state inside composition, so content appears or disappears as soon as isLogin
        // changes.
        if (isLogin.value) {
            content()
        }
    }
}
