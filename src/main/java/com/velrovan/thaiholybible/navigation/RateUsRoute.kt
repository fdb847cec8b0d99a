/*
 * Hosts the rate-us screen as a navigation destination body. It forwards the captured activity and
 * controller and reads nothing from the back stack entry.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.rateusscreen

fun rateUsRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    rateusscreen(mainActivity, navController)
}
