/*
 * Builds the menu destination, setting three shared utils fields before drawing menuscreen.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.menuscreen
import com.velrovan.thaiholybible.view.utils

/**
 * Only readingplanScreenHandler takes a Screen route. The two back-related fields get fixed
 * literal strings, so they hold exactly those texts rather than route values.
 */
internal fun menuRoute(navController: NavHostController, mainActivity: MainActivity): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.menu.route
    utils.screenBackCondition = "MenuScreen"
    utils.screenBackHandler = "Menu"

    menuscreen(navController,mainActivity)
}
