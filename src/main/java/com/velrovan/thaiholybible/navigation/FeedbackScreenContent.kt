package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.feedback
import com.velrovan.thaiholybible.view.utils

/**
 * Navigation body for the feedback destination, invoked as a two-argument composable lambda. The
 * composable scope is accepted but not used here.
 */
internal class FeedbackScreenContent(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        utils.readingplanScreenHandler = Screen.feedback.route
        utils.screenBackCondition = "FeedbackScreen"

        // The !! throws if the entry carries no arguments bundle. A missing "screenName" key
        // becomes the text "null" through toString(), not a null value.
        var screenName: String = it.arguments!!.getString("screenName").toString() // Fetch argument


        feedback(navController, mainActivity, screenName)
    }
}
