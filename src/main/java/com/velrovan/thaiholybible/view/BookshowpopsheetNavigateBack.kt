/*
 * Waits half a second on the IO dispatcher, then returns to the home screen.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookshowpopsheetNavigateBack(navController: NavHostController) {
    withContext(Dispatchers.IO) {
        BookshowpopsheetDelay()
    }
    // Runs only after withContext resumes, back in the caller's context.
    navigateBackToHomeScreen(navController)
}
