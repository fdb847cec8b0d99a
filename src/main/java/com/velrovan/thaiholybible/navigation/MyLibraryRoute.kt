/*
 * Shows the library screen after writing its route and back key into the shared utils fields. The
 * activity and controller come from the constructor, and the back-stack entry is not read.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.myLibrary
import com.velrovan.thaiholybible.view.utils

/**
 * Route entry for the library screen. The route and back key are set on each composition, before
 * the library content.
 */
class MyLibraryRoute(private val mainActivity: MainActivity, private val navController: NavHostController){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {    //  My Library
        // The value stored is Screen.mylib.route, so changing that route changes what readers of
        // readingplanScreenHandler see.
        utils.readingplanScreenHandler = Screen.mylib.route
        // The back key "libScreen" is a plain string with no link to the route name.
        utils.screenBackCondition = "libScreen"
        myLibrary(mainActivity,navController)
    }
}
