package com.velrovan.thaiholybible.view.loginscreen

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.forgetten_password.Data
import kotlin.jvm.internal.Ref

/** Callback: takes the OTP expiry from the API response, updates the countdown and clears otp loading. */
internal class OtpExpiryHandler(
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
) : (List<Data>) -> Unit {
    /**
     * An empty response list leaves the expiry as it is and only clears loading.
     */
    override fun invoke(responce: List<Data>) {
        if (responce.isNotEmpty()) {
            println("Responce value OTP received")
            responce.firstOrNull()?.also {
                println("Responce value OTP expiry ${it.expiry_time}")
                // Only the first entry is used. Expiry and loading are written in a single copy,
                // so the UI sees both changes together.
                loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(
                    expiryTime = if (it.expiry_time.isEmpty() || !TextUtils.isDigitsOnly(
                            it.expiry_time
                        )
                    ) {
                        // A blank or non-digit expiry falls back to a 60-second countdown. A value
                        // like "120" gives 120.
                        60
                    } else {
                        (it.expiry_time ?: "0").toLong()
                    },
                    loading = false
                )
            }
        } else {
            loginSignUpLoadingAndOtpState.element.value = loginSignUpLoadingAndOtpState.element.value.copy(loading = false)
        }
    }
}
