/*
 * A navigation destination that writes the daily verse route and back key into utils, then
 * composes daily_verse with the activity and controller.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.daily_verse
import com.velrovan.thaiholybible.view.utils

/**
 * Route entry for the daily verse screen. It records its route and back key before drawing the
 * screen.
 */
class DailyVerseRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {   // Daily Verse
        // This runs on every recomposition and before daily_verse is composed, so code inside that
        // screen reads the values already updated.
        utils.readingplanScreenHandler = Screen.daily_verse.route
        // This key is spelled "DailyVersScreen" and must stay exactly the same wherever it is
        // compared.
        utils.screenBackCondition = "DailyVersScreen"
        daily_verse(mainActivity,navController)
    }
}
