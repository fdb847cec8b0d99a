/*
 * Failure callback for the OTP request that keeps the rest of the OTP state and only turns its
 * loading flag off.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class OtpCancelHandler(
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
) : () -> Unit {
    override fun invoke() {
        loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(loading = false)
    }
}
