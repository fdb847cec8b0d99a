package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.wallpaper.wallpaperfavourite
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Navigation body for the wallpaper favourites destination.
 */
internal class WallpaperFavouriteScreenContent(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Lambda(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        `$composer`: Composer,
        `$changed`: Int
    ) {

        utils.readingplanScreenHandler = Screen.wallapaperfav.route
        utils.screenBackCondition = "wallapaperfavScreen"

        // Throws if the arguments bundle is absent. An absent "index" key turns into the string
        // "null" rather than failing.
        var id: String = it.arguments!!.getString("index").toString() // Fetch argument


        wallpaperfavourite(navController, mainActivity, id)
    }
}
