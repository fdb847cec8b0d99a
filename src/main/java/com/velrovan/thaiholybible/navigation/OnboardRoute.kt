/*
 * Serves as the onboarding destination, recording two shared values on utils and then composing
 * the onboarding screen.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.onboarding
import com.velrovan.thaiholybible.view.utils

/**
 * Takes the controller before the activity, the reverse of the sibling route classes, so callers
 * must keep that order.
 */
internal class OnboardRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
){
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        utils.readingplanScreenHandler = Screen.onboard.route
        utils.screenBackCondition = "SplashScreen"
        onboarding(navController, mainActivity)
    }
}
