/*
 * Wraps a NavHostController as a plain () -> Unit, so the Alarm home screen can take a back
 * callback. Each invoke passes the controller to the imported navigateBack helper.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack

/**
 * =========================================================================================
 * NAVIGATE BACK
 * =========================================================================================
 * Navigate back from Alarm Home Screen.
 * =========================================================================================
 */
class AlarmHomeNavigateBack(
    private val navController: NavHostController
                            ) : () -> Unit {

    override fun invoke() {
        navigateBack(navController)
    }
}
