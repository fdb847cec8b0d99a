/*
 * Stores the verse's book and chapter through sharedHelper and sets the "onetimeshowhomescreen"
 * flag and libearyChapterNo. It then launches a coroutine in scope that opens the home screen
 * after half a second.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils.Companion.booknum_key
import com.velrovan.thaiholybible.view.utils.Companion.chapternum
import com.velrovan.thaiholybible.view.utils.Companion.libearyChapterNo
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThemeFivePagerOpenVerseAction(
    private val mainActivity: MainActivity,
    private val index: Int,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Every value is written before the launch, so invoke returns at once and navigation follows
     * about 500 ms later. If scope is cancelled first, the saved values remain but no navigation
     * happens.
     */
    override fun invoke() {
    sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
    sharedHelper.putInt(
        mainActivity,
        booknum_key,
        allBooksContent[index].book_num
    )
    sharedHelper.putInt(
        mainActivity,
        chapternum,
        allBooksContent[index].chapter_num
    )

    libearyChapterNo = allBooksContent[index].chapter_num
    scope.launch { ThemeFivePagerNavigateHome(navController, index) }
    }
}
