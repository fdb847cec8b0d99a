/*
 * A no-argument callback that navigates the given controller to the active plan screen's route
 * when invoked.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

internal class ActivePlanGoActiveAction(private val navController: NavHostController) : Function0<Unit> {

    override fun invoke() {
        navController.navigate(Screen.activePlanScreen.route)
    }
}
