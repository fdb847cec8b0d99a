/*
 * Chooses where the reading-plans home screen goes on back: for app themes 2, 4 and 6 a matching
 * screenBackHandler value sends it to that theme's menu or home route, and every other case calls
 * navigateBackToHomeScreen.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils

class ReadingPlansHomeBackNavigation(private val navController: NavHostController) : () -> Unit {



    fun navigateBack() {
        if (utils.APPTHEME==2){
                // Only the exact string "Menu" picks the menu route; any other handler value goes
                // home.
                if (utils.screenBackHandler == "Menu") {
                    navController.navigate(Screen.menu.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }
        }else if (utils.APPTHEME==6){
                if (utils.screenBackHandler == "themeSixHomeScreen") {
                    navController.navigate(Screen.themesixhomeScreen.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }


        }else if (utils.APPTHEME==4){
                if (utils.screenBackHandler == "Menu") {
                    navController.navigate(Screen.hambarMenuScreen.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }

        }else{
                navigateBackToHomeScreen(navController)
        }
    }

    /**
     * Lets an instance be passed wherever a () -> Unit callback is expected.
     */
    override fun invoke() {
        navigateBack()
    }


}
