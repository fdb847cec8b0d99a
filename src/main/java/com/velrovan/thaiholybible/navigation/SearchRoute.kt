/*
 * A composable that only forwards the activity and controller to theme_Five_search, so this search
 * destination reads no route arguments.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.theme_Five_search

/** The Bible search destination. */
@Composable
fun searchScreen(mainActivity: MainActivity, navController: NavHostController) {
    theme_Five_search(mainActivity, navController)
}
