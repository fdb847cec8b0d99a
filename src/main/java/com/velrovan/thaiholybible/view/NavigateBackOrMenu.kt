/*
 * Back callback that picks where to go from the current app theme and the screen name stored in
 * screenBackHandler.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

class NavigateBackOrMenu (private val navController: NavHostController):() -> Unit{

    override fun invoke() {
        // Themes 2, 4 and 6 go to their own route only when screenBackHandler holds the matching
        // name. For example, theme 4 with "Menu" goes to hambarMenuScreen. Any other theme or name
        // falls back to navigateBackToHomeScreen.
        if (utils.APPTHEME == 2) {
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
        }
        else if (utils.APPTHEME == 4) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.hambarMenuScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        }
        else {
            navigateBackToHomeScreen(navController)
        }




    }

}
