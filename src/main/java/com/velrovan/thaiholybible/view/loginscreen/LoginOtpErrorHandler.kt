/*
 * Failure callback for the OTP request: it ignores the error text and only clears loading in the
 * shared OTP state, keeping every other field.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class LoginOtpErrorHandler(private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>) :
    Function1<String, Unit> {
    override operator fun invoke(it: String) {
        loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(
            loading = false
        )
    }
}
