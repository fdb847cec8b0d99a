package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AboutUs
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Navigation body for the About Us destination; it reads no arguments from the back stack entry.
 */
internal class AboutUsScreenContent(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Lambda(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        `$composer`: Composer,
        `$changed`: Int
    ) {

        // Both shared utils fields are assigned before AboutUs runs, so that screen composes with
        // them already pointing at this destination.
        utils.readingplanScreenHandler = Screen.AboutUs.route
        utils.screenBackCondition = "AboutUsScreen"


        AboutUs(navController, mainActivity)
    }
}
