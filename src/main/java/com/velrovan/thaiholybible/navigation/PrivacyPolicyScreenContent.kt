package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.Privacypolicy
import com.velrovan.thaiholybible.view.image.setFindPrevious_Screen
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Navigation body for the privacy policy destination.
 */
internal class PrivacyPolicyScreenContent(
    private val navController: NavHostController, private val mainActivity: MainActivity
) : Lambda(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        `$composer`: Composer,
        `$changed`: Int,
    ) {

        // The route is written to both readingplanScreenHandler and setFindPrevious_Screen. All
        // shared state is set before Privacypolicy composes.
        utils.readingplanScreenHandler = Screen.privacy.route
        utils.screenBackCondition = "privacyScreen"
        setFindPrevious_Screen(Screen.privacy.route)

        Privacypolicy(navController, mainActivity)
    }
}
