/*
 * Hosts the font decoration screen as a navigation destination body. It passes along the captured
 * activity and controller and ignores the back stack entry.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.fontDecorationScreen

/**
 * The return type matches the content lambda used when registering a composable destination.
 */
fun fontDecorationRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    fontDecorationScreen(mainActivity, navController)
}
