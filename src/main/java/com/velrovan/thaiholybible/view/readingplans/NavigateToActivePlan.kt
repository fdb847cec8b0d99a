/*
 * Navigation callback that opens the active reading plan screen on the given NavHostController
 * when invoked.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen

class NavigateToActivePlan(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.activePlanScreen.route)
    }
}
