/*
 * Composes the praises home screen by passing the activity and controller to Praises_homeScreen.
 * Its signature matches the content lambda that composable() in Navigation Compose takes.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.praises.Praises_homeScreen

/**
 * No route arguments are read, so every visit to this destination composes the same screen.
 */
class PraisesHomeScreenRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        Praises_homeScreen(mainActivity,navController)
    }
}
