/*
 * Sends an email and password login: field one goes as the email, field two as the password, and
 * the device id and loginType are added. Name, OTP, OAuth id and image URL go empty. When the
 * reply arrives the loader stops; result "0" shows the error in a snackbar, and anything else
 * starts the subscription fetch.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.subscription.getSubscrption
import com.velrovan.thaiholybible.view.subscription.loginType
import com.velrovan.thaiholybible.view.subscription.subscriptionLoading
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

internal class LoginSubmitAction(
    private val loginApis: LoginApis,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val donationBackPress: ((Boolean) -> Unit)?,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val showSnacState: MutableState<snacBarViewDatas>,
) : Function0<Unit> {
    override fun invoke() {
        loginApis.UserLoginApi(
            mainActivity = mainActivity,
            typeid = loginType,
            name = "",
            device_id = utils.GetDevice_UDID(mainActivity),
            email = textFieldOneValue(textFieldOneObject),
            password = textFieldTwoValue(textFieldTwoObject),
            otp = "",
            oauth_id = "",
            profile_image_url = "",
            onValueChangeLoginLoader = onValueChangeLoginLoader.element,
            navController = navController,
            syncDataNeedToOpen = true,
            onResponce = { responce, error ->
                onValueChangeLoginLoader.element(false)
                if (responce.result == "0") {
                    setShowSnacState(showSnacState, snacBarViewDatas(responce.error, true))
                } else {
                    // The subscription loading flag is raised before getSubscrption is called with
                    // action type "Stop".
                    subscriptionLoading.value = true
                    getSubscrption(context = mainActivity, actionType = "Stop")
                }
            },
            donationBackPress = donationBackPress
        )
    }
}
