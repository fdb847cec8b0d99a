/*
 * Builds the reading plans home destination, pointing four shared utils fields at its route before
 * drawing readingplanshome.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.readingplanshome
import com.velrovan.thaiholybible.view.utils

/**
 * Because this sets readingplan_search_screen_backHandler, the home route is left in that field
 * when the search route, which does not write it, is opened next.
 */
internal fun readingPlansHomeRoute(mainActivity: MainActivity, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.readingplanshome.route
    utils.versereadscreenvalue = Screen.readingplanshome.route
    utils.screenHandling_variableForReadingPlans = Screen.readingplanshome.route
    utils.readingplan_search_screen_backHandler = Screen.readingplanshome.route

    readingplanshome(mainActivity,navController)
}
