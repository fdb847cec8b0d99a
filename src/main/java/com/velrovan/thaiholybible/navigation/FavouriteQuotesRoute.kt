/*
 * Keeps the controller and activity for the favourites destination. When invoke is composed, it
 * sets the shared route and back key, reads the index argument as text and draws favouritequotes
 * with it.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.image.favouritequotes
import com.velrovan.thaiholybible.view.utils

/**
 * The empty primary constructor leaves both lateinit fields unset, and only the secondary
 * constructor fills them. invoke is a plain method that must be called by name.
 */
internal class FavouriteQuotesRoute() {

    /**
     * The constructor here takes the controller first and the activity second, the reverse of most
     * sibling classes.
     */
    lateinit var navController:NavHostController
    lateinit var mainActivity:MainActivity
    constructor( navController:NavHostController,
     mainActivity:MainActivity) : this () {
      this.navController = navController
      this.mainActivity = mainActivity
    }


    @Composable
    fun invoke(scope: AnimatedContentScope,it: NavBackStackEntry) {
        // Both utils setters run before favouritequotes is composed, so its handlers see this
        // screen's route and back condition.
        utils.readingplanScreenHandler = Screen.fav.route
        utils.screenBackCondition = "FavScreen"
        // The !! throws a NullPointerException when the entry has no arguments bundle. A missing
        // "index" key instead yields the text "null".
        val index = it.arguments!!.getString("index").toString()
        // index always reaches favouritequotes as a non-null String. A missing key therefore
        // arrives as the text "null", not as null.
        favouritequotes(navController,mainActivity,index)
    }
}
