/*
 * Success callback for the OTP request: it shows a confirmation toast on the activity, then
 * replaces the shared OTP state with a copy that carries the server's expiry time.
 */
package com.velrovan.thaiholybible.view.loginscreen

import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref

internal class LoginOtpSuccessHandler(
    private val mainActivity: MainActivity,
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>
): Function1<otpverifiycation_and_otpsend, Unit> {
    override operator fun invoke(it: otpverifiycation_and_otpsend) {
        Toast.makeText(
            mainActivity,
            "Otp Send Successfully ",
            Toast.LENGTH_SHORT
        )
            .show()
        // The null-or-empty check runs before isDigitsOnly and toLong, so "120" gives 120 and "2m"
        // gives 60; the copy is positional, setting the first two properties of OtpApiCall and
        // keeping the rest.
        val expiryTime = it.expiry_time
        // Falls back to 60 when the server gives no numeric expiry time
        loginSignUpLoadingAndOtpState.element.value =
            loginSignUpLoadingAndOtpState.element.value.copy(
                if (!expiryTime.isNullOrEmpty() && TextUtils.isDigitsOnly(expiryTime)) expiryTime.toLong() else 60L,
                false
            )
    }
}
