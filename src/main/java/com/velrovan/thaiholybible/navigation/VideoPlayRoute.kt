/*
 * Opens the video player. It sets the route and back key in utils, then pulls string arguments
 * from the entry and hands the index and category name to videoplaydemo.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.video.videoplaydemo

/**
 * Route entry for the video player. It throws if the back stack entry carries no arguments.
 */
class VideoPlayRoute(private val mainActivity: MainActivity, private val navController: NavHostController)
{
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {  // Videos
        utils.readingplanScreenHandler = Screen.videoplay.route
        // The back key "videoplay" is a literal, separate from the route value stored above.
        utils.screenBackCondition = "videoplay"
        // getString returns null when the key is absent, so index can be null even when the bundle
        // exists.
        val index = entry.arguments!!.getString("index")
        val id = entry.arguments!!.getString("video_id")
        val catname = entry.arguments!!.getString("category_name1")
        // Only index and category_name1 are passed to the player. Both may be null.
        videoplaydemo(mainActivity, navController, index, catname)
    }
}
