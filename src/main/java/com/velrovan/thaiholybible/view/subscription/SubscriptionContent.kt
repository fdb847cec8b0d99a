/*
 * Shows the subscription bottom bar only while help is closed. It fades in or out over 1200 ms
 * with linear easing as the view model's plan-expired state changes. The purchase action checks
 * connectivity and a picked plan before asking the view model to buy selectedplan. The restore
 * action sends logged-out users to login and otherwise fetches the subscription. Results and
 * no-internet notices go into the shared snackbar state. The bar is enabled by a non-empty
 * selectedplan, which PlanLoadHandler and PlanSelectedHandler write.
 */
package com.velrovan.thaiholybible.view.subscription

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.home.buttonClick
import com.velrovan.thaiholybible.view.loginscreen.snacBarViewDatas
import com.velrovan.thaiholybible.view.utils

@Composable
internal fun SubscriptionContent(
    subLocalViewmodel: subscriptionlocalViewmodel,
    helpOpenState: MutableState<Boolean>,
    themeColor: Color,
    textModeColor: Color,
    backgroundModeColor: Color,
    contentPadding: Float,
    mainActivity: MainActivity,
    showSnacState: MutableState<snacBarViewDatas>,
    isUserNotLogin: Boolean,
    isTab: Boolean
) {
    // While help is open nothing here is composed, so the bar disappears at once rather than
    // through the fade-out.
    if (!helpOpenState.value) {
        AnimatedVisibility(
            visible = !subLocalViewmodel.isPlanExpired(),
            enter = fadeIn(
                tween(
                    durationMillis = 1200,
                    easing = LinearEasing
                )
            ),
            exit = fadeOut(
                tween(
                    durationMillis = 1200,
                    easing = LinearEasing
                )
            ),
            content = {
                SubScriptionbottomBar(
                    themeColor,
                    selectedplan != "",
                    {
                        // On the purchase path, having no connection only posts the no-internet
                        // snackbar and never reaches the plan checks.
                        if (checkForInternet(mainActivity)) {
                            // PlanLoadHandler fills selectedplan but not selectPlanDetails, so
                            // this check needs a plan picked through PlanSelectedHandler or set
                            // elsewhere.
                            if (selectPlanDetails != null) {
                                // If navControllerrs is null, the purchase call is skipped without
                                // any message. The value passed along is the selectedplan label
                                // string, not a plan id.
                                utils.navControllerrs
                                    ?.let { it1 ->
                                        subLocalViewmodel.purchasePlan(
                                            it1,
                                            mainActivity,
                                            selectedplan
                                        )
                                    }
                            } else
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.label_something_went_wrong)
                                )
                        } else {
                            // copy keeps every other snackbar field and only replaces the message
                            // and sets errorView to true.
                            showSnacState.value =
                                showSnacState.value.copy(
                                    massage = mainActivity.resources.getString(R.string.no_internet),
                                    errorView = true
                                )
                        }
                    },
                    textModeColor,
                    Modifier
                        .background(backgroundModeColor),
                    {
                        // The restore tap is recorded in the shared buttonClick value before any
                        // branching, even for logged-out users.
                        buttonClick = "Restore btn"
                        // Logged-out users go to the login screen instead of restoring. When
                        // navControllerrs is null, nothing happens at all.
                        if (isUserNotLogin) {
                            utils.navControllerrs?.let { navController ->
                                navController.navigate(Screen.loginscreen.route)
                                navController
                                    .navigate(Screen.loginscreen.route)
                                {
                                    launchSingleTop = true
                                }
                            }
                        } else {
                            if (checkForInternet(mainActivity)) {
                                // Whatever message getSubscrption hands to this callback is posted
                                // to the snackbar with errorView true. The string "Loading" is
                                // passed through unchanged.
                                getSubscrption(
                                    mainActivity,
                                    "Loading"
                                ) { message ->
                                    showSnacState.value =
                                        showSnacState.value.copy(
                                            massage = message,
                                            errorView = true
                                        )
                                }
                            } else {
                                showSnacState.value =
                                    showSnacState.value.copy(
                                        massage = mainActivity.resources.getString(R.string.no_internet),
                                        errorView = true
                                    )
                            }
                        }
                    },
                    {
                        // The last lambda composes a spacer padded 10 dp on every side only on
                        // tablets and emits nothing otherwise. contentPadding follows it as the
                        // final argument.
                        if (isTab) {
                            Spacer(modifier = Modifier.padding(10.dp))
                        }
                    }, contentPadding
                )
            }
        )
    }
}
