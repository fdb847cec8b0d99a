/*
 * Hosts the notification screen as a navigation destination body. It hands over the captured
 * activity and controller and ignores the entry's arguments.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.notificationScreen

fun notificationRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    notificationScreen(mainActivity, navController)
}
