/*
 * Builds the text quotes editor destination by reading three string arguments from the back stack
 * entry and passing them to textquoteseditor.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.TextQuotes.textquoteseditor
import com.velrovan.thaiholybible.view.utils

/**
 * Unlike the image editor route, the safe call means an entry without an arguments bundle does not
 * throw, and every value arrives as a non-null String. readingplanScreenHandler takes the route,
 * while screenBackCondition takes a literal string.
 */
internal fun textQuotesEditorRoute(mainActivity: MainActivity, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.textquoteseditor.route
    utils.screenBackCondition = "textquoteseditor"
    // Missing arguments are passed on as the text "null"
    val imagecategoryid = it.arguments?.getString("imagecategoryid").toString()
    val imagecategoryname = it.arguments?.getString("imagecategoryname").toString()
    val index = it.arguments?.getString("index").toString()
    textquoteseditor(mainActivity, navController,imagecategoryid,imagecategoryname,index)
}
