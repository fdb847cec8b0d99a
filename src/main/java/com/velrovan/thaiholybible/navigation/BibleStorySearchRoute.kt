/*
 * Wraps the bible story search screen as a navigation destination body. The back stack entry is
 * never read, so the screen gets no route arguments.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.bible_story.bibleStorySearchScreen

/**
 * The returned lambda captures both parameters, so every composition of this destination hands the
 * screen the same activity and controller.
 */
fun bibleStorySearchRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    bibleStorySearchScreen(mainActivity, navController)
}
