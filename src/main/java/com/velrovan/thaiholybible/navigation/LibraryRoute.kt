/*
 * Hosts the bible story library screen as a navigation destination body. It passes the captured
 * activity and controller and reads nothing from the back stack entry.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.bible_story.biblestory_mylibrary

fun libraryRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    biblestory_mylibrary(mainActivity, navController)
}
