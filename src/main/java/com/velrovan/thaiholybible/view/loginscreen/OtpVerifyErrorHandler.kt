/*
 * Handles a failed OTP verification: the message is shown in a snackbar, only the loading flag of
 * the OTP state is cleared, and the shared loader is switched off. copy keeps the expiry and the
 * other fields.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class OtpVerifyErrorHandler(
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val showSnacState: MutableState<snacBarViewDatas>,
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        setShowSnacState(showSnacState, snacBarViewDatas(message, true))
        loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(
            loading = false
        )
        onValueChangeLoginLoader.element(false)
    }
}
