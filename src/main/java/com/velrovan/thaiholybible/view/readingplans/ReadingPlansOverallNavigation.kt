/*
 * Opens the overall reading-plans screen when invoked as a callback.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

class ReadingPlansOverallNavigation(private val navController: NavHostController) : () -> Unit {

    fun navigateToOverall() {
        // Reset before navigating, so the overall screen starts with this flag at 0.
        overallplansscreenlazylistState_reinitialize = 0
        navController.navigate(Screen.overAllreadingPlans.route)
    }

    override fun invoke() {
        navigateToOverall()
    }


}
