/*
 * Hosts the reset screen as a navigation destination body. It forwards the captured activity and
 * controller and leaves the back stack entry unused.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.resetScreen

fun resetRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    resetScreen(mainActivity, navController)
}
