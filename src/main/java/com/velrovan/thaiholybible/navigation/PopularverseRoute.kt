/*
 * Composes the popular verse screen for one category. It reads the category and categoryname route
 * arguments as strings and passes them, with the activity and controller, to popularverse.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.Popularverse.popularverse

class PopularverseRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // If either argument is absent, the text "null" is passed on, because toString on a null
        // String? returns that string.
        val category = backStackEntry.arguments?.getString("category").toString()
        val categoryname = backStackEntry.arguments?.getString("categoryname").toString()
        popularverse(mainActivity,navController,category,categoryname)
    }
}
