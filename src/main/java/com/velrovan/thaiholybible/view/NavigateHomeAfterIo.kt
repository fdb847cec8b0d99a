/*
 * Waits 500 ms on the IO dispatcher, then goes back to the home screen; the scope argument is
 * unused.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NavigateHomeAfterIo(private val navController: NavHostController) {
    suspend operator fun invoke(p1: CoroutineScope) {
        withContext(Dispatchers.IO) {
            delay(500)
        }
        // withContext has returned by now, so navigation runs on the caller's dispatcher, not IO.
        navigateBackToHomeScreen(navController)
    }
}
