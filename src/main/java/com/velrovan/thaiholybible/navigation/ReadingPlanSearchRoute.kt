/*
 * Builds the reading plan search destination, storing its route in three shared utils fields
 * before drawing readingplansearchScreen.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.readingplansearchScreen
import com.velrovan.thaiholybible.view.utils

/**
 * readingplan_search_screen_backHandler is not written here, so it still holds the route set by
 * the reading plan destination composed before search. For example, it holds
 * Screen.readingplanshome.route if the home route ran last.
 */
internal fun readingPlanSearchRoute(mainActivity: MainActivity, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.readingplansearchScreen.route
    utils.versereadscreenvalue = Screen.readingplansearchScreen.route
    utils.screenHandling_variableForReadingPlans = Screen.readingplansearchScreen.route

    readingplansearchScreen(mainActivity,navController)
}
