/*
 * Clears searchvalue first and then opens the reading plan search screen.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

internal class ActivePlanSearchNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        searchvalue = ""
        navController.navigate(Screen.readingplansearchScreen.route)
    }
}
