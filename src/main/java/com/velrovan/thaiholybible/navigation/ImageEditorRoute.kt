/*
 * Builds the image editor destination by copying four string arguments out of the back stack entry
 * into Imageedit.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.Imageedit

/**
 * arguments!! throws a NullPointerException if the entry has no bundle. A key that is missing from
 * the bundle yields null instead, and that null goes to Imageedit unchanged. screenBackCondition
 * gets a literal string, not a Screen route.
 */
internal fun imageEditorRoute(navController: NavHostController, mainActivity: MainActivity): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.screenBackCondition = "Imageeditor"
    val index = it.arguments!!.getString("index")
    val indextext = it.arguments!!.getString("indextext")
    val booknum = it.arguments!!.getString("booknum")
    val chapternum = it.arguments!!.getString("chapternum")

    Imageedit(navController,mainActivity, index,indextext,booknum,chapternum)
}
