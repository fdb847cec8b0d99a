/*
 * Waits 500 ms while suspended on the IO dispatcher, then sends the navigation controller back to
 * the home screen through navigateBackToHomeScreen.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NavigateBackToHomeLambda(
    private val navController: NavHostController
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Short pause before leaving the menu screen
        withContext(Dispatchers.IO) {
            delay(500)
        }
        // Runs only after the delay completes, back in the caller's context rather than on IO.
        navController.navigateBackToHomeScreen()
    }
}
