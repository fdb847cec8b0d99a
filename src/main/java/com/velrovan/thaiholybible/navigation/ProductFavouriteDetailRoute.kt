/*
 * Shows a product favourite's detail screen. The secondary constructor stores the controller in a
 * lateinit field, and it is handed to FavouriteDetail each time invoke composes.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.view.bibleProduct.FavouriteDetail

/**
 * invoke has no operator modifier, so it is called by name with a scope and an entry, neither of
 * which is read.
 */
internal class ProductFavouriteDetailRoute() {

    /**
     * Only the controller is kept here. It must be set through the secondary constructor before
     * invoke, or reading it throws.
     */
    lateinit var navController:NavHostController
    constructor( navController:NavHostController ) : this () {
      this.navController = navController
    }


    /**
     * No route arguments or activity are passed on; FavouriteDetail receives the controller alone.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope,it: NavBackStackEntry) {
        FavouriteDetail(navController)
    }
}
