/*
 * Resend click for the OTP: without internet it only shows the no-internet snackbar; otherwise it
 * sets OTP loading and calls forgetten_password with the third field trimmed at both ends, handing
 * success to OtpExpiryHandler, errors to OtpErrorHandler and failure to OtpCancelHandler.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import kotlin.jvm.internal.Ref

/** Requests an OTP through [LoginApis.forgetten_password] for the third field's text. */
internal class OtpResendClick(
    private val mainActivity: MainActivity,
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val loginApis: LoginApis,
    private val showSnacState: MutableState<snacBarViewDatas>,
    private val textFieldThreeObject: MutableState<String>,
) : () -> Unit {
    /**
     * This mirrors the verify click, but it sends the whole trimmed third field rather than its
     * second line.
     */
    override fun invoke() {
        if (!checkForInternet(mainActivity)) {
            showSnacState.value = snacBarViewDatas(mainActivity.resources.getString(R.string.login_no_internet), true)
        } else {
            // Loading goes on before the request, and every callback handed over clears it again.
            loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(loading = true)
            // An exception thrown by forgetten_password itself is caught here, loading is cleared
            // and the stack trace printed, so the OTP state is not left loading.
            try {
                loginApis.forgetten_password(
                    mainActivity,
                    textFieldThreeObject.value.trimEnd().trimStart(),
                    onSuccess = OtpExpiryHandler(loginSignUpLoadingAndOtpState),
                    onError = OtpErrorHandler(loginSignUpLoadingAndOtpState),
                    onFailure = OtpCancelHandler(loginSignUpLoadingAndOtpState)
                )
            } catch (E: Exception) {
                loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(loading = false)
                E.printStackTrace()
            }
        }
    }
}
