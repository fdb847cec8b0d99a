/*
 * Passes a favourites back-stack entry's tab index to favouriteScreen, along with the controller
 * and activity held since construction.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.image.favouriteScreen

/**
 * Destination body of the favourites (image quotes, text quotes, wallpapers, videos); "index" is
 * the tab it opens on, the text "null" when it is missing.
 */
internal class FavouriteRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The index is passed on as text, and nothing here checks that it names a real tab.
        favouriteScreen(navController, mainActivity, it.arguments?.getString("index").toString())
    }
}
