/*
 * Shows the subscription screen after setting the current route and back key in utils. The scope
 * and back-stack entry are accepted but not read.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.subscription.subscription
import com.velrovan.thaiholybible.view.utils

/**
 * Route entry for the subscription screen. It needs only the activity, with no nav controller.
 */
class SubscriptionRoute (private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {  //  Subscription
        // Screen.subscription.route is stored as the current route each time this composes.
        utils.readingplanScreenHandler = Screen.subscription.route
        // The back key "subscription" must match exactly wherever it is checked.
        utils.screenBackCondition = "subscription"
        subscription(mainActivity)
    }
}
