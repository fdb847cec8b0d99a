/*
 * Composes the notification history screen by passing the activity and controller to
 * NotificationHistory. The class has the content lambda shape that composable() in Navigation
 * Compose accepts.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.NotificationHistory

/**
 * An instance holds the activity and controller, so the destination's content needs no extra
 * captured state.
 */
class NotificationHistoryRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NotificationHistory(mainActivity,navController)
    }
}
