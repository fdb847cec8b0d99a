/*
 * Shows a single image. It records the route and back key in utils, then reads the index, value
 * and id arguments and passes them, with the activity and controller, to singleimage.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.image.singleimage
import com.velrovan.thaiholybible.view.utils

/**
 * Route entry for one image. It reads three string arguments from the back stack entry.
 */
class SingleImageRoute (private val mainActivity: MainActivity, private val navController: NavHostController){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {   //   Image Single show
        // Stores Screen.singleimage.route as the current route before any argument is read.
        utils.readingplanScreenHandler = Screen.singleimage.route
        // It shares the "ImageScreen" back key with the category image list.
        utils.screenBackCondition = "ImageScreen"
        // A missing argument turns into the text "null" and is passed on. The index stays a string
        // and is never parsed here.
        val index = entry.arguments?.getString("index").toString()
        val checkvalue = entry.arguments?.getString("value").toString()
        val imagecategory = entry.arguments?.getString("id").toString()
        // The argument order matters here: index comes first, ahead of the activity, and the "id"
        // argument goes last as imagecategory.
        singleimage(
            index, mainActivity, navController, checkvalue, imagecategory
        )
    }
}
