/*
 * Turns the bible story home screen into a navigation destination body. The body ignores its back
 * stack entry and passes only the captured controller and activity.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.bible_story.bibleStoryHomeScreen

/**
 * The screen takes the controller first and the activity second, which is the reverse of this
 * function's parameter order.
 */
fun bibleStoryHomeRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    bibleStoryHomeScreen(navController, mainActivity)
}
