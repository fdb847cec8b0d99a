package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.TermsandCondition
import com.velrovan.thaiholybible.view.image.setFindPrevious_Screen
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Navigation body for the terms and conditions destination.
 */
internal class TermsAndConditionScreenContent(
    private val navController: NavHostController, private val mainActivity: MainActivity
) : Lambda(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        `$composer`: Composer,
        `$changed`: Int,
    ) {

        // Here the previous-screen marker is set before the utils fields.
        // PrivacyPolicyScreenContent sets the utils fields first and then the marker.
        setFindPrevious_Screen(Screen.termsandCondition.route)


        // All three assignments finish before TermsandCondition is called, so that screen composes
        // with this route already recorded.
        utils.readingplanScreenHandler = Screen.termsandCondition.route
        utils.screenBackCondition = "termsandConditionScreen"


        TermsandCondition(navController,mainActivity)
    }
}
