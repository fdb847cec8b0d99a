/*
 * Clears the package-level searchvalue and then navigates to the reading plan search route, as a
 * no-argument callback.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

class OpenPlanSearchAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        searchvalue = ""
        navController.navigate(Screen.readingplansearchScreen.route)
    }
}
