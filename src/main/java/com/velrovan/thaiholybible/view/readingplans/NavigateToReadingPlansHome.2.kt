/*
 * Wraps navigation to the reading plans home route as a no-argument action that runs on the given
 * controller.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

class NavigateToReadingPlansHome(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.navigate(Screen.readingplanshome.route)
    }
}
