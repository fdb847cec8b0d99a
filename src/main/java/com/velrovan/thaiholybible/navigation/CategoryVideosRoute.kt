/*
 * A navigation destination for one video category. It sets the shared route and back key, takes
 * the category id and name from the entry's arguments, and hands both to video_show.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.video.video_show

/**
 * Route entry for the videos of one category. The !! throws if the entry has no arguments bundle.
 */
class CategoryVideosRoute(private val navController: NavHostController,private val mainActivity: MainActivity,){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {  // Subcatgory Videos
        // These shared values are rewritten on each recomposition, so they always hold whichever
        // screen composed last.
        utils.readingplanScreenHandler = Screen.videoshow.route
        utils.screenBackCondition = "videoshow"
        // getString may still return null here, and that null is passed straight to video_show.
        val category_id = entry.arguments!!.getString("category_id")
        // Unlike the image route, no toString is applied here. A missing key therefore stays null
        // instead of becoming the text "null".
        val category_name = entry.arguments!!.getString("category_name")
        video_show(navController, mainActivity, category_id, category_name)
    }
}
