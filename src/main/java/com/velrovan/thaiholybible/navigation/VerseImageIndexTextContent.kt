/*
 * Draws the same verseimage editor as the "index" destination, but reads the first value from the
 * "indextext" argument and sets the back condition to "quotesImage".
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.verseimage

internal class VerseImageIndexTextContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        utils.screenBackCondition = "quotesImage"

        // Only this key and the back tag differ from VerseImageIndexContent. Book and chapter stay
        // nullable Strings, and a missing bundle makes !! throw.
        var index = it.arguments!!.getString("indextext") // Fetch argument
        var booknum = it.arguments!!.getString("booknum")// Fetch argument
        var chapternum = it.arguments!!.getString("chapternum") // Fetch argument


        verseimage(mainActivity, navController, index, booknum, chapternum)
    }
}
