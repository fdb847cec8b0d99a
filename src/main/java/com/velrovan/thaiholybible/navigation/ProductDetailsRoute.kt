/*
 * Composes the product details screen by passing only the navigation controller to ProductDetails.
 * Unlike the other routes, it takes no activity.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.view.bibleProduct.ProductDetails

/**
 * The controller is the only dependency ProductDetails receives from this route.
 */
class ProductDetailsRoute(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ProductDetails(navController)
    }
}
