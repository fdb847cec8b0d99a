/*
 * Handles a result string and, when it allows, performs the email login. "0" marks the account as
 * deleted and stops the loader, while "1" calls UserLoginApi with the typed fields, the device id
 * and the shared login type. The login response then either shows its error in the snack bar or
 * starts the subscription fetch, and the loader is turned off before either branch.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.buttonClick
import com.velrovan.thaiholybible.view.subscription.getSubscrption
import com.velrovan.thaiholybible.view.subscription.loginType
import com.velrovan.thaiholybible.view.subscription.subscriptionLoading
import com.velrovan.thaiholybible.view.utils

class LoginResultHandler(
    var onValueChangeLoginLoader: (Boolean) -> Unit,
    private val loginApis: LoginApis,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val donationBackPress: ((Boolean) -> Unit)?,
    private val alreadyAccountDeleted: MutableState<Boolean>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val showSnacState: MutableState<snacBarViewDatas>
) : (String) -> Unit {
    override fun invoke(result: String) {
        println("Login User Responce Check Delete $result")
        // Only the exact strings "0" and "1" are handled; any other value, such as "2", leaves the
        // loader state unchanged.
        if(result == "0"){
            alreadyAccountDeleted.value = true
            onValueChangeLoginLoader(false)
        }else if(result == "1"){
            // Name, OTP, OAuth id and image URL go as empty strings here. The loader callback, nav
            // controller and donation callback are handed through for the API to use, and sync is
            // requested.
            loginApis.UserLoginApi(
                mainActivity = mainActivity,
                typeid = loginType,
                name = "",
                device_id = utils.GetDevice_UDID(mainActivity),
                email = textFieldOneObject.value,
                password = textFieldTwoObject.value,
                otp = "",
                oauth_id = "",
                profile_image_url = "",
                onValueChangeLoginLoader = onValueChangeLoginLoader,
                navController = navController,
                onResponce = { responce: loginApi, _ ->
                    onValueChangeLoginLoader(false)
                    if(responce.result == "0"){
                        // A response result of "0" is treated as failure, and the response's error
                        // text is shown in the snack bar.
                        println("Login User Responce ${responce.result}")
                        showSnacState.value = snacBarViewDatas(responce.error, true)
                    }else{
                        // buttonClick is shared state; only when it equals "Sub Purchases" is the
                        // subscription loading flag raised before the fetch.
                        if (buttonClick == "Sub Purchases") {
                            subscriptionLoading.value = true
                        }
                        // The second argument depends on the donation callback: a null
                        // donationBackPress passes "Loading", and any non-null callback passes an
                        // empty string.
                        getSubscrption(mainActivity, if(donationBackPress == null) "Loading" else "")
                    }
                },
                syncDataNeedToOpen = true,
                donationBackPress = donationBackPress
            )
        }
    }
}
