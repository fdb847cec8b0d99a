/*
 * Waits half a second, then picks a start destination by utils.APPTHEME: theme 2 opens the menu, 6
 * the theme-six home, 4 the hamburger menu until the "onetimeshowhomescreen" flag is set, and
 * others go home.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun openStartScreen(navController: NavHostController, mainActivity: MainActivity) {
    // Suspends 500 ms on the IO dispatcher; navigation then resumes on the caller's context.
    withContext(Dispatchers.IO) {
        delay(500)
    }
    if (utils.APPTHEME == 2) {
        navController.navigate(Screen.menu.route)
    } else if (utils.APPTHEME == 6) { // 6 is for theme6
        navController.navigate(Screen.themesixhomeScreen.route)
    }else if (utils.APPTHEME == 4 && !utils.sharedHelper.getBoolean(
            mainActivity,
            "onetimeshowhomescreen"
        )
    ) {
        navController.navigate(Screen.hambarMenuScreen.route)
    } else {
        navController.navigateBackToHomeScreen(
            navOptions {
                // Pops back to the graph's start destination, saving its state, restoring saved
                // state and not stacking a duplicate on top.
                popUpTo(
                    navController.graph.findStartDestination().id
                ) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            })
    }
}
