/*
 * Saves the chosen verse's book number and zero-based chapter through sharedHelper, raises the
 * "onetimeshowhomescreen" flag and sets libearyChapterNo. It then starts
 * ThemeFivePagerNavigateHome in scope.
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

internal class ThemeFivePagerSaveAndOpenAction(
    private val mainActivity: MainActivity,
    private val index: Int,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * invoke does not wait for navigation: the stored values are written first, and the launched
     * coroutine moves to the home screen after its 500 ms delay.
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
