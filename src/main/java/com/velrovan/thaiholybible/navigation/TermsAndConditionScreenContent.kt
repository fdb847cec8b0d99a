/*
 * Draws the terms-and-conditions destination: it points findPrevious_Screen and
 * utils.readingplanScreenHandler at the terms route, sets the back tag, then composes
 * TermsandCondition.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.TermsandCondition
import com.velrovan.thaiholybible.view.image.findPrevious_Screen
import com.velrovan.thaiholybible.view.utils

internal class TermsAndConditionScreenContent(
    private val navController: NavHostController, private val mainActivity: MainActivity
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        // This field is written first, before the utils fields. The privacy destination assigns
        // the same field its own route, so each overwrites the other.
        findPrevious_Screen = Screen.termsandCondition.route


        utils.readingplanScreenHandler = Screen.termsandCondition.route
        utils.screenBackCondition = "termsandConditionScreen"


        TermsandCondition(navController,mainActivity)
    }
}
