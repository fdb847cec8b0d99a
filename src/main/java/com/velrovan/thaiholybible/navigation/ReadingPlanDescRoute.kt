/*
 * Builds the reading plan description destination, updating three shared utils fields before
 * drawing readingplandesc.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.readingplandesc
import com.velrovan.thaiholybible.view.utils

/**
 * Unlike the nearby reading plan routes, this one sets screenBackCondition and leaves
 * versereadscreenvalue and screenHandling_variableForReadingPlans untouched. Those two fields keep
 * whatever route the previous destination stored.
 */
internal fun readingPlanDescRoute(mainActivity: MainActivity, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.readingplansdesc.route
    utils.screenBackCondition = Screen.readingplansdesc.route
    utils.readingplan_search_screen_backHandler = Screen.readingplansdesc.route

    readingplandesc(mainActivity,navController)
}
