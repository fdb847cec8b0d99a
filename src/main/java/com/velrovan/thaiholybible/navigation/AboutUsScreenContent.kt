/*
 * Draws the about-us destination: invoked with an animation scope and a back-stack entry, it
 * ignores both, writes this screen's route and back tag into shared utils fields, then composes
 * AboutUs.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AboutUs
import com.velrovan.thaiholybible.view.utils

internal class AboutUsScreenContent(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        // These writes run again on every recomposition, always ahead of the AboutUs content.
        utils.readingplanScreenHandler = Screen.AboutUs.route
        utils.screenBackCondition = "AboutUsScreen"


        AboutUs(navController, mainActivity)
    }
}
