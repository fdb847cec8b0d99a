/*
 * Click handler that inverts the shared password visibility flag, so each call switches between
 * masked and shown.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggleLambda(private val passwordVisible: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }

}
