/*
 * Draws the verse-image editor for the "index" route argument plus the book and chapter numbers,
 * after setting the back condition to "quotesImagecategory".
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.verseimage

internal class VerseImageIndexContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // Unlike most destinations here, this one leaves readingplanScreenHandler as the previous
        // screen set it.
        utils.screenBackCondition = "quotesImagecategory"

        // The bundle must exist, or !! throws. Each getString gives null for an absent key, and
        // the nullable values go to verseimage unchanged.
        var index = it.arguments!!.getString("index")// Fetch argument
        var booknum = it.arguments!!.getString("booknum")// Fetch argument
        var chapternum = it.arguments!!.getString("chapternum") // Fetch argument

        verseimage(mainActivity, navController, index, booknum, chapternum)
    }
}
