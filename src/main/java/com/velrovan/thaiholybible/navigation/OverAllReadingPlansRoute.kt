/*
 * Builds the destination that lists all reading plans, pointing four shared utils fields at its
 * route before the screen draws.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.overAllreadingPlans
import com.velrovan.thaiholybible.view.utils

/**
 * This follows the same pattern as the other reading plan routes. The field writes run on each
 * composition ahead of overAllreadingPlans, so whatever value an earlier screen left in these
 * fields is replaced with Screen.overAllreadingPlans.route.
 */
internal fun overAllReadingPlansRoute(mainActivity: MainActivity, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.screenHandling_variableForReadingPlans = Screen.overAllreadingPlans.route
    utils.readingplanScreenHandler = Screen.overAllreadingPlans.route
    utils.versereadscreenvalue = Screen.overAllreadingPlans.route
    utils.readingplan_search_screen_backHandler = Screen.overAllreadingPlans.route

    overAllreadingPlans(mainActivity,navController)
}
