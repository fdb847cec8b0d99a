/*
 * Clears only the OTP state's loading flag, keeping its expiry through copy, and switches the
 * shared loader off. Unlike the error handlers, it shows no snackbar.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ResetOtpStateAction(
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
) : Function0<Unit> {
    override fun invoke() {
        loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(
            loading = false
        )
        onValueChangeLoginLoader.element(false)
    }
}
