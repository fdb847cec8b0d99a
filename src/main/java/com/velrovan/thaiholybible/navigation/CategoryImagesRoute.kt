/*
 * A navigation destination for one image category. Each time it composes, it writes the shared
 * findPrevious_Screen and utils fields, then reads the category id and name from the entry and
 * draws images with them.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.Image.images
import com.velrovan.thaiholybible.view.image.findPrevious_Screen
import com.velrovan.thaiholybible.view.utils

/**
 * Route entry for the image list of one category. It records this route as the previous screen
 * before setting the shared handlers.
 */
class CategoryImagesRoute(private val mainActivity: MainActivity, private val navController: NavHostController){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {    //  Subcategory images
        // These assignments run on every recomposition, not only on first entry, so the shared
        // values stay at imageshow for as long as this screen is drawn.
        findPrevious_Screen = Screen.imageshow.route
        utils.readingplanScreenHandler = Screen.imageshow.route
        // This key is the same one the single image screen sets, so both screens share the same
        // back handling.
        utils.screenBackCondition = "ImageScreen"
        // If the argument is missing, toString on null gives the text "null". No exception is
        // thrown.
        val category_id = entry.arguments?.getString("imagecategoryid").toString()
        // The name follows the same rule, so images may receive the text "null" for either value.
        val category_name = entry.arguments?.getString("imagecategoryname").toString()
        images(mainActivity, navController, category_id, category_name)
    }
}
