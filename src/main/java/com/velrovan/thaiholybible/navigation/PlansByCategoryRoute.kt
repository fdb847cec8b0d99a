/*
 * Builds the plans-by-category destination, storing its route in shared utils state and then
 * drawing plansbycategory.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.plansbycategory
import com.velrovan.thaiholybible.view.utils

/**
 * All four fields receive the same route string. The writes come before the screen call within one
 * composition, so plansbycategory already sees them set when it runs.
 */
internal fun plansByCategoryRoute(mainActivity: MainActivity, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.plansbycategory.route
    utils.versereadscreenvalue = Screen.plansbycategory.route
    utils.screenHandling_variableForReadingPlans = Screen.plansbycategory.route
    utils.readingplan_search_screen_backHandler = Screen.plansbycategory.route

    plansbycategory(mainActivity,navController)
}
