/*
 * Takes the login API result and always turns the login loader off first, then either puts the
 * returned error in the snackbar or asks the main activity to reload subscriptions with "Stop".
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.buttonClick
import com.velrovan.thaiholybible.view.subscription.getSubscrption
import com.velrovan.thaiholybible.view.subscription.subscriptionLoading
import kotlin.jvm.internal.Ref

/** Handles the login API response: shows the error, or reloads the subscription state. */
internal class LoginResultHandler(
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val mainActivity: MainActivity,
    private val showSnacState: MutableState<snacBarViewDatas>,
) : (loginApi, Boolean) -> Unit {
    override fun invoke(responce: loginApi, isAccountDeletionMode: Boolean) {
        onValueChangeLoginLoader.element(false)
        // A result of "0" marks failure; any other value is treated as success.
        if (responce.result == "0") {
            showSnacState.value = snacBarViewDatas(responce.error, true)
        } else {
            // The subscription loading flag is raised only when the shared buttonClick equals "Sub
            // Purchases".
            if (buttonClick == "Sub Purchases") {
                subscriptionLoading.value = true
            }
            mainActivity.getSubscrption("Stop")
        }
    }
}
