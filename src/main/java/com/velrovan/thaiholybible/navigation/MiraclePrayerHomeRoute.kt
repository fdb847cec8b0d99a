/*
 * Shows the miracle prayers home screen, after recording in the shared utils object which route is
 * current and which back key applies, so that code reading those fields sees this screen.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MiraclePrayers
import com.velrovan.thaiholybible.view.utils

/**
 * Route entry for the miracle prayer home screen. Both utils calls run on every recomposition,
 * before the screen content is drawn.
 */
class MiraclePrayerHomeRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {    //   Miracle Prayer Home
        // The handler gets the route string itself, taken from Screen.miracelHome, while the back
        // key below is a separate literal.
        utils.readingplanScreenHandler = Screen.miracelHome.route
        // The back-condition key is matched as an exact string, so it must keep this spelling.
        utils.screenBackCondition = "miracleprayerhome"
        MiraclePrayers(mainActivity, navController)
    }
}
