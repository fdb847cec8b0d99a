/*
 * Handles the reply to a forgot-password OTP request. A non-empty reply moves field two's value
 * into field three and shows the "OTP sent" snackbar. It then sets the countdown from the first
 * entry, switches the loader off and opens the verification route. An empty reply changes nothing.
 */
package com.velrovan.thaiholybible.view.loginscreen

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.forgetten_password.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import kotlin.jvm.internal.Ref

internal class ForgotPasswordOtpHandler(
    private val mainActivity: MainActivity,
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>,
    private val showSnacState: MutableState<snacBarViewDatas>,
    private val fieldObject: MutableState<LoginViewDetails>,
) : Function1<List<Data>, Unit> {
    override fun invoke(responce: List<Data>) {
        if (responce.isNotEmpty()) {
            // Field two is read before the next line clears it; in the other order field three
            // would get an empty string.
            setTextFieldThree(textFieldThreeObject, textFieldTwoValue(textFieldTwoObject))
            setTextFieldTwo(textFieldTwoObject, "")
            setShowSnacState(
                showSnacState,
                snacBarViewDatas(mainActivity.resources.getString(R.string.otp_send_successfully), true)
            )
            val model = responce.firstOrNull()
            model?.let {
                // A missing or non-digit expiry falls back to 60: "90" gives 90, while "" or "1m"
                // gives 60. copy keeps the other OTP fields as they were.
                loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(
                    expiryTime = if (it.expiry_time.isNullOrEmpty() || !TextUtils.isDigitsOnly(it.expiry_time))
                        60.toLong() else it.expiry_time.toLong(),
                    loading = false
                )
                onValueChangeLoginLoader.element(false)
                setFieldObject(fieldObject, AuthScreen.ForgettenPasswordVerification.route)
            }
        }
    }
}
