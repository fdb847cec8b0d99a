/*
 * Error callback for OTP requests: whatever message arrives, it only copies the OTP state with
 * loading set to false.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class OtpErrorHandler(
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(loading = false)
    }
}
