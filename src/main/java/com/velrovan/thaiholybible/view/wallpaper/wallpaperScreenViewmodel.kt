/*
 * Holds wallpaper screen state and decides back navigation for the wallpaper screens.
 * WallPaperBackHandlerEvent returns a route only for the wallpaper home screen, choosing it from
 * the app-wide APPTHEME and screenBackHandler values. Every other screen yields null.
 * wallpaperApiCall starts a fetch only when the shared wallpaper list is null or empty; it signals
 * loading first, and the fetch then reports success or failure through the given callbacks.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils.Companion.APPTHEME
import com.velrovan.thaiholybible.view.utils.Companion.screenBackHandler

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class wallpaperScreenViewmodel : ViewModel() {

    /**
     * A Compose-observable flag, so any composable that reads it recomposes when it changes.
     */
    var wallpaperScreenApiState by mutableStateOf(false)

   fun WallPaperBackHandlerEvent(screen: String): String? {
        var navcall: String? = null
        if (screen == Screen.wallpaperHome.route) {
            navcall = BackEventForWallpaperHome()
        }else if (screen == Screen.wallpapers.route){

        }else  if (screen == Screen.wallpapersdownload.route){

        }
        // Stays null for the wallpapers list, the download screen and any unknown route, so the
        // caller must handle a missing target.
        return navcall
    }

    fun BackEventForWallpaperHome(): String {
        var navcall: String
        // For example, APPTHEME 2 with screenBackHandler "Menu" goes to Screen.menu. Theme 6
        // instead checks for "themeSixHomeScreen", and theme 4 sends "Menu" to
        // Screen.hambarMenuScreen. Any other marker falls back to home.
        if (APPTHEME == 2) {
            navcall =
                if (screenBackHandler == "Menu") {
                    Screen.menu.route
                } else {
                    // The home route gets four "/null " segments appended, each with a trailing
                    // space except the last.
                    Screen.home.route + "/null /null /null /null"
                }
        }else if (APPTHEME == 6) {
            navcall =
                if (screenBackHandler == "themeSixHomeScreen") {
                    Screen.themesixhomeScreen.route
                } else {
                    Screen.home.route + "/null /null /null /null"
                }
        }else if (APPTHEME==4){
            navcall =
                if (screenBackHandler == "Menu") {
                    Screen.hambarMenuScreen.route
                } else {
                    Screen.home.route + "/null /null /null /null"
                }
        }
         else {
            // Themes other than 2, 6 and 4 always go to home, whatever screenBackHandler holds.
            navcall = Screen.home.route + "/null /null /null /null"
        }
        return navcall
    }
    fun wallpaperApiCall(
        mainActivity: MainActivity,
        imagecategory_id: String,
        onLoadingState: () -> Unit,
        onSuccessState: () -> Unit,
        onFailerState: () -> Unit
    ) {
        // When the list is already filled, no callback fires at all, including onLoadingState.
        if (listofwallpapers.isNullOrEmpty()) {
            // Loading is signaled before the fetch begins, so progress can show until
            // onSuccessState or onFailerState runs.
            onLoadingState()
            getwallpapersfromcategoryId(mainActivity,imagecategory_id,onSuccessState,onFailerState)
        }
    }
}
