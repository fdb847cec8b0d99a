/*
 * Composes the praises list screen by passing the activity and controller to ParisesList. It fits
 * the composable() content signature of Navigation Compose and reads no route arguments.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.praises.ParisesList

/**
 * Both constructor values are passed on unchanged, in the order ParisesList expects.
 */
class ParisesListRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ParisesList(mainActivity,navController)
    }
}
