/*
 * A no-argument callback that navigates the given controller to the reading plans home route when
 * invoked.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

internal class ActivePlanGoHomeAction(private val navController: NavHostController) : Function0<Unit> {

    override fun invoke() {
        navController.navigate(Screen.readingplanshome.route)
    }
}
