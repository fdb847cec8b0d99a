/*
 * Opens the wallpaper-category route, then scrolls the row to item 1, returning when the scroll
 * ends.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

suspend fun themefiveWallpaperNavigation(
    navController: NavHostController,
    themefiveLazyRowstate: LazyListState,
) {
    navController.navigate(Screen.wallpapercat.route)
    themefiveLazyRowstate.animateScrollToItem(1)

}
