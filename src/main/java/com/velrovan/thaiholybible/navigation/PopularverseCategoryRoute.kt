/*
 * Composes the popular verse category screen by calling popularverse_category with the activity
 * and controller. It reads nothing from the back stack entry's arguments.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.Popularverse.popularverse_category

/**
 * The same instance can be invoked on each composition, because it keeps no state of its own.
 */
class PopularverseCategoryRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        popularverse_category(mainActivity,navController)
    }
}
