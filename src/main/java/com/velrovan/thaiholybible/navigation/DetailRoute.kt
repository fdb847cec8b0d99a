/*
 * Turns a detail navigation entry into a call to the detail screen. It reads five string arguments
 * from the entry and passes them, in a fixed order, after the activity and controller.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.bible_story.detailScreen

fun detailRoute(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    val qid = java.lang.String.valueOf(it.arguments?.getString("qid"))
    val index = java.lang.String.valueOf(it.arguments?.getString("index"))
    val isSubCategoryAvailable =
        java.lang.String.valueOf(it.arguments?.getString("is_sub_category_avalilable"))
    val subCatIndex =
        java.lang.String.valueOf(it.arguments?.getString("subcatindex"))
    val questionVersion =
        java.lang.String.valueOf(it.arguments?.getString("question_version"))
    detailScreen(
        mainActivity,
        navController,
        qid,
        index,
        isSubCategoryAvailable,
        subCatIndex,
        questionVersion
    )
}
