/*
 * Wraps a NavHostController as a () -> Unit, so the ShowAnimationBox screen can go back through a
 * plain callback. Each invoke passes the controller to the imported navigateBack helper.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack

/**
 * =========================================================================================
 * NAVIGATE BACK
 * =========================================================================================
 * Navigate back from ShowAnimationBox.
 * =========================================================================================
 */

class ShowAnimationBoxNavigateBack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
