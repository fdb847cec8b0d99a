/*
 * Composes the menu home screen. Before calling menuscreenHome it first writes shared values into
 * utils and the view package, so those values are in place when the screen is drawn.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.demourl
import com.velrovan.thaiholybible.view.menuscreenHome
import com.velrovan.thaiholybible.view.oneTimeCall
import com.velrovan.thaiholybible.view.utils

class MenuScreenHomeRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // These writes run on every composition of this destination, not only the first, so each
        // recomposition sets them back to these values.
        utils.readingplanScreenHandler = Screen.hambarMenuScreen.route
        utils.screenBackHandler = "Menu"
        oneTimeCall = false
        utils.screenBackCondition = "menuscreenHome"

        // remember keeps this state across recompositions, starting as an empty string, so it is
        // not reset when the globals above are written again.
        val hasScrolled = remember { mutableStateOf("") }

        demourl = ""
        menuscreenHome(navController, mainActivity, hasScrolled)
    }
}
