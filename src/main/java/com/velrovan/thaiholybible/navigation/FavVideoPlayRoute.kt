/*
 * Records in shared utils state that the favourite video screen is the origin, then shows the
 * favourite video player. It touches the entry's arguments without passing them on.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.video.favvideoplaydemo

fun favVideoPlayRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    utils.readingplanScreenHandler = Screen.videofav.route
    utils.screenBackCondition = "videofavScreen"
    // The arguments are read but unused; the route requires them to be present
    java.lang.String.valueOf(it.arguments!!.getString("videoimage"))
    java.lang.String.valueOf(it.arguments!!.getString("id"))
    favvideoplaydemo(mainActivity, navController)
}
