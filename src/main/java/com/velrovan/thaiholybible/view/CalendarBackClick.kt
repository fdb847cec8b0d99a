/*
 * Click handler for the calendar's back action. It picks the destination from utils.APPTHEME and,
 * for theme 2, from utils.screenBackHandler, then navigates either to a menu route or through
 * navigateBackToHomeScreen.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

internal class CalendarBackClick(private val navController: NavHostController, ) : () -> Unit {
    override fun invoke() {
        // The back target depends on the theme. Theme 2 returns to the menu only when the screen
        // was opened from it.
        if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu") {
                // navigate gets no options here, so the menu entry is pushed on top of the current
                // back stack.
                navController.navigate(route = Screen.menu.route, navOptions = null, navigatorExtras = null)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else {
            // Theme 4 goes to the hamburger menu screen; every other theme goes home.
            if (utils.APPTHEME == 4) {
                navController.navigate(route = Screen.hambarMenuScreen.route, navOptions = null, navigatorExtras = null)
            } else {
                navigateBackToHomeScreen(navController)
            }
        }
    }
}
