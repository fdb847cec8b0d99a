/*
 * Waits half a second, then navigates back to the home screen; it suspends, so it must be called
 * from a coroutine.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun navigateBackAfterDelay(navController: NavHostController) {
    withContext(Dispatchers.IO) { delay(500) }
    navigateBackToHomeScreen(navController)
}
