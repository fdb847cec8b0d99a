/*
 * Shows the search page for a navigation entry. It first records "search_page" as the back
 * condition in shared utils state, then passes the entry's qid and index to the screen.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.bible_story.search_page
import com.velrovan.thaiholybible.view.utils

fun searchPageRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    utils.screenBackCondition = "search_page"
    val qid =
        java.lang.String.valueOf(it.arguments?.getString("qid"))
    val index =
        java.lang.String.valueOf(it.arguments?.getString("index"))
    search_page(mainActivity, navController, qid, index)
}
