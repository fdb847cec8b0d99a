/*
 * Navigates away from a reading plan to the list screen named in
 * utils.screenHandling_variableForReadingPlans. It first zeroes onetimevalueassignforday and
 * relatedplanonetime, and zeroes currentday after navigating.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils

class NavigateBackAction(
    val navController: NavHostController
) : () -> Unit {
    /**
     * Implementing () -> Unit lets an instance be passed anywhere a no-argument callback is
     * expected.
     */
    override fun invoke(
    ) {
        onetimevalueassignforday = 0
        relatedplanonetime = 0
        // Only four routes are matched exactly. Any other value, including an unset one, falls
        // through to activePlanScreen.
        if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route) {
            navController.navigate(Screen.readingplanshome.route)
        } else if (utils.screenHandling_variableForReadingPlans == Screen.plansbycategory.route) {
            navController.navigate(Screen.plansbycategory.route)
        } else if(utils.screenHandling_variableForReadingPlans == Screen.readingplansearchScreen.route){
            navController.navigate(Screen.readingplansearchScreen.route)
        } else if (utils.screenHandling_variableForReadingPlans == Screen.overAllreadingPlans.route) {
            navController.navigate(Screen.overAllreadingPlans.route)
        } else
            navController.navigate(Screen.activePlanScreen.route)

        currentday = 0
    }
}
