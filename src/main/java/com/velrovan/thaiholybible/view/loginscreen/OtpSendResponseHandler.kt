/*
 * Handles the sign-up OTP send reply. Result "0" shows the error text and updates the countdown
 * and loading flag but stays on the current screen. Any other result shows the "OTP sent"
 * snackbar, sets the countdown and opens the sign-up verification route. It then switches the
 * loader off and repacks the three text fields for that step.
 */
package com.velrovan.thaiholybible.view.loginscreen

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import kotlin.jvm.internal.Ref

internal class OtpSendResponseHandler(
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val mainActivity: MainActivity,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val showSnacState: MutableState<snacBarViewDatas>,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>,
) : Function1<otpverifiycation_and_otpsend, Unit> {
    override fun invoke(response: otpverifiycation_and_otpsend) {
        if (response.result == "0") {
            setShowSnacState(showSnacState, snacBarViewDatas(response.error, true))
            // A missing or non-digit expiry falls back to 60: "45" gives 45, while "" or "4.5"
            // gives 60.
            loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(
                expiryTime = if (response.expiry_time.isNullOrEmpty() || !TextUtils.isDigitsOnly(response.expiry_time))
                    60.toLong() else response.expiry_time.toLong(),
                loading = false
            )
        } else {
            setShowSnacState(
                showSnacState,
                snacBarViewDatas(mainActivity.resources.getString(R.string.otp_send_successfully), true)
            )
            // Same expiry fallback as the "0" branch.
            loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(
                expiryTime = if (response.expiry_time.isNullOrEmpty() || !TextUtils.isDigitsOnly(response.expiry_time))
                    60.toLong() else response.expiry_time.toLong(),
                loading = false
            )
            setFieldObject(fieldObject, AuthScreen.SignUp_VerifyScreen.route)
            onValueChangeLoginLoader.element(false)
            // The sign-up fields are kept one a line in the third field for the verification step
            // (these single-line fields take no typed line break, while a name or password may hold a comma)
            val log =
                "${textFieldOneValue(textFieldOneObject)}\n${textFieldTwoValue(textFieldTwoObject)}\n${
                    textFieldThreeValue(
                        textFieldThreeObject
                    )
                }"
            // log has already captured all three fields, so the changes here cannot alter it.
            // Field one takes field two's value before field two is cleared. With fields "a", "b"
            // and "c", the result is "b", "" and "a\nb\nc".
            setTextFieldOne(textFieldOneObject, textFieldTwoValue(textFieldTwoObject))
            setTextFieldTwo(textFieldTwoObject, "")
            setTextFieldThree(textFieldThreeObject, log)
        }
    }
}
