/*
 * Leaving the image category quotes screen clears the shared image and text-quote flags and resets
 * oneTimeTextQuotesApiCall to 0. It then picks a destination from utils.APPTHEME and
 * utils.screenBackHandler. Each case that does not match falls back to navigateBackToHomeScreen.
 */
package com.velrovan.thaiholybible.view.image

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils

class ImagecategoryQuotesBackAction(
    private val navController: NavHostController
) : () -> Unit{

    override fun invoke() {
        utils.im = false
        oneTimeTextQuotesApiCall = 0
        utils.textqu = false
        if (utils.APPTHEME == 2){
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.menu.route)
            }else {
                navigateBackToHomeScreen(navController)
            }
        }
        else if (utils.APPTHEME == 6){

            // Theme 6 checks for "themeSixHomeScreen" rather than "Menu", so a "Menu" handler
            // under theme 6 ends at the home screen.
            if (utils.screenBackHandler == "themeSixHomeScreen") {
                navController.navigate(Screen.themesixhomeScreen.route)
            }else {
                navigateBackToHomeScreen(navController)
            }



        }
        else if (utils.APPTHEME == 4){

            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.hambarMenuScreen.route)
            }else {
                navigateBackToHomeScreen(navController)
            }



        }
        else{
            navigateBackToHomeScreen(navController)

        }
    }

}
