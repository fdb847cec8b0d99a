/*
 * Callback run with an OTP verification object that then calls RegisterApi. The username, mail and
 * password it sends are captured at construction, not taken from the verification object. An empty
 * fifth argument is passed, and the loader, navigation and donation callbacks go through
 * unchanged.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.thaiholybible.MainActivity

class RegisterAfterOtpHandler(
    private val loginApis: LoginApis,
    private val mainActivity: MainActivity,
    private val username: String,
    private val mail: String,
    private val password: String,
    var onValueChangeLoginLoader: (Boolean) -> Unit,
    private val navController: NavHostController,
    private val donationBackPress: ((Boolean) -> Unit)?
) : (otpverifiycation_and_otpsend) -> Unit {
    override fun invoke(it: otpverifiycation_and_otpsend) {
        loginApis.RegisterApi(
            mainActivity,
            username,
            mail,
            password,
            "",
            onValueChangeLoginLoader,
            navController,
            donationBackPress
        )
    }
}
