/*
 * Draws the privacy-policy destination: it sets utils.readingplanScreenHandler and
 * findPrevious_Screen to the privacy route and the back tag to "privacyScreen", then composes
 * Privacypolicy.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.Privacypolicy
import com.velrovan.thaiholybible.view.image.findPrevious_Screen
import com.velrovan.thaiholybible.view.utils

internal class PrivacyPolicyScreenContent(
    private val navController: NavHostController, private val mainActivity: MainActivity
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        utils.readingplanScreenHandler = Screen.privacy.route
        utils.screenBackCondition = "privacyScreen"
        // findPrevious_Screen is a separate shared field from the utils ones. The terms
        // destination writes the same field with its own route, so the two destinations overwrite
        // each other's value.
        findPrevious_Screen = Screen.privacy.route

        Privacypolicy(navController, mainActivity)
    }
}
