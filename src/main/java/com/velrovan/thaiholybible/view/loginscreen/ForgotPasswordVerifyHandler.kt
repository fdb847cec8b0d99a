/*
 * Handles the forgot-password OTP verification reply. A body whose result is "1" clears field two
 * and opens the reset route, and any other result shows the body's error text. Every branch
 * switches the shared loader off.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class ForgotPasswordVerifyHandler(
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val textFieldTwoObject: MutableState<String>,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val showSnacState: MutableState<snacBarViewDatas>,
) : Function1<Response<forgettenpassword_otpverify>, Unit> {
    override fun invoke(responce: Response<forgettenpassword_otpverify>) {
        // A null body, such as from an error response, stops the loader and shows the HTTP
        // status message.
        if (responce.body() != null) {
            // The result is compared as a string, so only exactly "1" passes; "0", any other text
            // or null goes to the error branch.
            if (responce.body()!!.result == "1") {
                onValueChangeLoginLoader.element(false)
                println("Responce value ${responce.body()}")
                // Field two is emptied so the reset screen opens with it blank.
                setTextFieldTwo(textFieldTwoObject, "")
                setFieldObject(fieldObject, AuthScreen.ForgettenPasswordReset.route)
            } else {
                setShowSnacState(showSnacState, snacBarViewDatas(responce.body()!!.error, true))
                onValueChangeLoginLoader.element(false)
            }
        } else {
            setShowSnacState(showSnacState, snacBarViewDatas(responce.message(), true))
            onValueChangeLoginLoader.element(false)
        }
    }
}
