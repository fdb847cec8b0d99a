/*
 * Navigation callback that opens the completed plans screen, and throws if that screen's route is
 * null.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen

class NavigateToCompletedPlans(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.completedPlans.route!!)

    }
}
