/*
 * Draws the splash destination: it tags shared utils state with the splash route and
 * "SplashScreen", then passes the controller and activity to AnimationScreen.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AnimationScreen
import com.velrovan.thaiholybible.view.utils

internal class SplashScreenContent(
    private val navController: NavHostController, private val mainActivity: MainActivity
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        // Both fields are set before AnimationScreen composes, and again on each recomposition of
        // this body.
        utils.readingplanScreenHandler = Screen.splash.route
        utils.screenBackCondition = "SplashScreen"

        AnimationScreen(navController, mainActivity)
    }
}
