/*
 * Ties each wallpaper destination to the route string of its matching Screen entry, so code can
 * branch exhaustively over the three wallpaper screens.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import com.velrovan.thaiholybible.navigation.Screen

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
sealed class WallpaperScreens(val screen: String) {

    object Wallpapers: WallpaperScreens(Screen.wallpapers.route)
    object WallpaperHome: WallpaperScreens(Screen.wallpaperHome.route)

    object WallaperDownload: WallpaperScreens(Screen.wallpapersdownload.route)

}
