/*
 * Shows the quotes screen after setting the current route and back key in the shared utils fields,
 * which happens again on every recomposition.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.image.quotes
import com.velrovan.thaiholybible.view.utils

/**
 * Route entry for the quotes screen. The route and back key are set before the quotes content is
 * composed.
 */
class QuotesRoute (private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {    //   Quotes
        // Screen.quotes.route is stored as the current route, separately from the literal back key
        // written next.
        utils.readingplanScreenHandler = Screen.quotes.route
        // The back key "QuotesScreen" is matched by exact string.
        utils.screenBackCondition = "QuotesScreen"
        quotes(mainActivity,navController)
    }
}
