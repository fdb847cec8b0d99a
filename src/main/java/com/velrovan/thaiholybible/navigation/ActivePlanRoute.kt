/*
 * Builds the content for the active reading plan destination, storing that route in shared utils
 * state before the screen draws.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.activePlanScreen
import com.velrovan.thaiholybible.view.utils

/**
 * The four utils fields are written on every composition of this lambda, before activePlanScreen
 * is called. As a result the screen, and anything composed after it, reads this route rather than
 * the one left by the previous destination.
 */
internal fun activePlanRoute(mainActivity: MainActivity, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.activePlanScreen.route
    utils.versereadscreenvalue = Screen.activePlanScreen.route
    utils.screenHandling_variableForReadingPlans = Screen.activePlanScreen.route
    utils.readingplan_search_screen_backHandler = Screen.activePlanScreen.route

    activePlanScreen(mainActivity, navController)
}
