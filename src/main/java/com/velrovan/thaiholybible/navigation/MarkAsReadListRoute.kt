/*
 * Opens the mark-as-read list for a back-stack entry. It sets the shared back condition in utils,
 * reads the index argument and passes it, with the stored activity and controller, to
 * markasread_list.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.bible_story.markasread_list
import com.velrovan.thaiholybible.view.utils

internal class MarkAsReadListRoute() {

    /**
     * Both lateinit fields stay unset if the no-argument constructor is used alone, and reading
     * either one then throws UninitializedPropertyAccessException.
     */
    lateinit var mainActivity:MainActivity
    lateinit var navController: NavHostController
    /**
     * Use this constructor so both fields are set before invoke reads them.
     */
    constructor( mainActivity:MainActivity,navController: NavHostController ) : this () {
      this.mainActivity = mainActivity
      this.navController = navController
    }


    /**
     * Not an operator, so it is called as route.invoke(scope, entry), and the scope argument is
     * not read.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope,it: NavBackStackEntry) {
        // The back condition is recorded before the screen is composed, so it is already set while
        // markasread_list runs.
        utils.screenBackCondition = "markasread_list"
        // The also block runs even when arguments is null. In that case bundle is null and index
        // becomes the text "null".
        it.arguments.also {bundle->
            var index = bundle?.getString("index").toString()
            markasread_list(mainActivity, navController, index)
        }
    }
}
