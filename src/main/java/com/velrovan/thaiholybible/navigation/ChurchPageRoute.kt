/*
 * Keeps the activity and nav controller for one church's page. When invoke is composed, it draws
 * FHomeScreen, the same screen that fHomeScreen forwards to.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.nearbychurch.FHomeScreen

/**
 * The class is internal and its invoke is not an operator, so it must be called by name. An
 * instance made with the empty primary constructor fails as soon as invoke runs.
 */
internal class ChurchPageRoute() {

    /**
     * These fields must be assigned through the secondary constructor before invoke runs;
     * otherwise reading them throws.
     */
    lateinit var mainActivity:MainActivity
    lateinit var navController: NavHostController
    constructor( mainActivity:MainActivity,navController: NavHostController ) : this () {
      this.mainActivity = mainActivity
      this.navController = navController
    }


    /**
     * No route arguments are read here; FHomeScreen gets only the activity and controller.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope,it: NavBackStackEntry) {
        FHomeScreen(mainActivity,navController)
    }
}
