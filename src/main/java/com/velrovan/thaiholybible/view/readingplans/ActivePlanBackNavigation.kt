/*
 * Decides where the back action from the active plans view goes, using the theme value and the
 * screenBackHandler text held in utils. Themes 2, 4 and 6 each have one handler value that opens a
 * screen specific to that theme. Every other combination falls back to navigateBackToHomeScreen.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils

internal class ActivePlanBackNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        if (utils.APPTHEME == 2) {
            // Themes 2 and 4 test the same "Menu" value but go to different routes, so these
            // branches cannot be merged.
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.menu.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 6) {
            if (utils.screenBackHandler == "themeSixHomeScreen") {
                navController.navigate(Screen.themesixhomeScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 4) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.hambarMenuScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else {
            navigateBackToHomeScreen(navController)
        }
    }
}
