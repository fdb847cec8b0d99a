/*
 * Shows the video category list after recording its route and back key in utils, then calls
 * videocategory with the controller first and the activity second, matching this class's
 * constructor order.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.video.videocategory

/**
 * The constructor takes the nav controller first, which is the reverse of most sibling entries.
 */
class VideoCategoryRoute(private val navController: NavHostController,private val mainActivity: MainActivity,) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {  // Videos Category
        // Stores Screen.videocategory.route. The back key below is a separate literal that must
        // stay in step with it.
        utils.readingplanScreenHandler = Screen.videocategory.route
        // The back key matches the route name "videocategory".
        utils.screenBackCondition = "videocategory"
        videocategory(navController, mainActivity)
    }
}
