/*
 * Verify click for the OTP: without internet it shows the no-internet snackbar; otherwise it sets
 * OTP loading and calls socialserviceViewmodel.getOTPandVerifyOTP with an empty second argument
 * and separate error, success and loader-dismiss callbacks.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import kotlin.jvm.internal.Ref

/** Requests a new sign-up OTP for the e-mail on the third field's second line. */
internal class OtpVerifyClick(
    private val mainActivity: MainActivity,
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val loginApis: LoginApis,
    private val showSnacState: MutableState<snacBarViewDatas>,
    private val textFieldThreeObject: MutableState<String>,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
) : () -> Unit {
    override fun invoke() {
        if (!checkForInternet(mainActivity)) {
            showSnacState.value = snacBarViewDatas(mainActivity.resources.getString(R.string.login_no_internet), true)
        } else {
            loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(loading = true)
            // The third field is split on newlines and only its second line is used; for
            // "name\n0812" that is "0812", while a single-line value gives "", which is still sent
            // after trimming.
            val emailAndPhone = textFieldThreeObject.value.split("\n")
            val mobile = if (emailAndPhone.size >= 2) emailAndPhone[1] else ""
            loginApis.socialserviceViewmodel.getOTPandVerifyOTP(
                mobile.trimEnd().trimStart(),
                "",
                OtpErrorHandler(loginSignUpLoadingAndOtpState),
                LoginOtpSuccessHandler(mainActivity, loginSignUpLoadingAndOtpState),
                LoginLoaderDismiss(onValueChangeLoginLoader)
            )
        }
    }
}
