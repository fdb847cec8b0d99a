/*
 * A no-argument callable that sends the given controller to the reading plans home route each time
 * it is invoked.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

internal class NavigateToReadingPlansHome(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = Screen.readingplanshome.route)
    }
}
