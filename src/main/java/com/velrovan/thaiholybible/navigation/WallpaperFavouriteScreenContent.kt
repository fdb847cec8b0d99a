/*
 * Draws the favourite-wallpaper destination: it records the route and back tag in shared utils
 * fields, then composes wallpaperfavourite with the "index" argument.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.wallpaper.wallpaperfavourite

internal class WallpaperFavouriteScreenContent(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        utils.readingplanScreenHandler = Screen.wallapaperfav.route
        utils.screenBackCondition = "wallapaperfavScreen"

        // An arguments bundle is required, since !! throws without one. An absent "index" key
        // becomes the text "null" through toString, so wallpaperfavourite always gets a non-null
        // String.
        var id: String = it.arguments!!.getString("index").toString() // Fetch argument


        wallpaperfavourite(navController, mainActivity, id)
    }
}
