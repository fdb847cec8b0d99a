/*
 * Picks where the back action goes from the app theme and the back-origin string stored in utils.
 * Themes 2 and 4 open their own menu route, and theme 6 opens its home route, but only when that
 * string matches. Every other theme or string value goes through navigateBackToHomeScreen.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils

class BackNavigationAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        if (utils.APPTHEME == 2) {

            if (utils.screenBackHandler == "Menu") navController.navigate(Screen.menu.route) else navigateBackToHomeScreen(
                navController
            )

        } else if (utils.APPTHEME == 6) {

            if (utils.screenBackHandler == "themeSixHomeScreen")
                navController.navigate(Screen.themesixhomeScreen.route)
            else
                navigateBackToHomeScreen(
                    navController
                )

        } else if (utils.APPTHEME == 4) {

            // Theme 4 checks the same "Menu" value as theme 2 but opens a different route.
            if (utils.screenBackHandler == "Menu") navController.navigate(Screen.hambarMenuScreen.route) else navigateBackToHomeScreen(
                navController
            )
        } else {

            navigateBackToHomeScreen(navController)

        }
    }
}
