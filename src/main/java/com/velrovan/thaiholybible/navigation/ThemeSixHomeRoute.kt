/*
 * Acts as the theme six home destination: it records this route and a fixed label in two utils
 * fields, then composes the home screen.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.themesixhomeScreen
import com.velrovan.thaiholybible.view.utils

internal class ThemeSixHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        // Both fields are set before the screen call and rewritten on every recomposition.
        utils.screenBackCondition = Screen.themesixhomeScreen.route
        utils.screenBackHandler = "themeSixHomeScreen"
        themesixhomeScreen(mainActivity, navController)
    }
}
