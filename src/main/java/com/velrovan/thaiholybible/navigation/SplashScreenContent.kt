package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AnimationScreen
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Navigation body for the splash destination; the entry's arguments are never read.
 */
internal class SplashScreenContent(
    private val navController: NavHostController, private val mainActivity: MainActivity
) : Lambda(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        `$composer`: Composer,
        `$changed`: Int,
    ) {

        // The shared handler and back condition are set to the splash values each time this body
        // is invoked, replacing whatever the previous destination stored.
        utils.readingplanScreenHandler = Screen.splash.route
        utils.screenBackCondition = "SplashScreen"

        AnimationScreen(navController, mainActivity)
    }
}
