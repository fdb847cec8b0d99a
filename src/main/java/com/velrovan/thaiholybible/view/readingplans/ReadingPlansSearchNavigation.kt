/*
 * Opens the reading-plan search screen with an empty query.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

class ReadingPlansSearchNavigation(private val navController: NavHostController) : () -> Unit {

    fun navigateToSearch() {
        // Cleared before navigating, so an earlier search term does not carry over.
        searchvalue = ""
        navController.navigate(Screen.readingplansearchScreen.route)
    }

    override fun invoke() {
        navigateToSearch()
    }


}
