/*
 * Composes the prayer request view by passing the activity and controller to Requestview. It reads
 * no arguments from the back stack entry.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.PrayerRequest.Requestview

/**
 * The class has the shape that composable() in Navigation Compose accepts as a destination's
 * content.
 */
class RequestviewRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        Requestview(mainActivity,navController)
    }
}
