/*
 * Draws the detailed miracle-prayer destination from the "index" route argument, after writing its
 * route and back tag into shared utils fields.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MiraclePrayersDetailed
import com.velrovan.thaiholybible.view.utils

internal class MiraclePrayerDescriptionContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {

        utils.readingplanScreenHandler = Screen.description.route
        utils.screenBackCondition = "miracleprayerdescription"

        // With the safe call and toString, a missing bundle or key yields the text "null" rather
        // than null, so MiraclePrayersDetailed always receives a non-null String.
        var id: String = it.arguments?.getString("index").toString() // Fetch argument


        MiraclePrayersDetailed(mainActivity, navController, id)
    }
}
