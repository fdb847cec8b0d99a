/*
 * Opens the selected verse. It looks up the entry at the clicked index and stores its chapter in a
 * global field. It saves its book and chapter in shared preferences, then navigates home with that
 * verse's book, chapter, name and verse. The index must be inside the list, or each lookup throws.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenVerseAction(
    private val clickedindex: MutableState<Int>,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val verselist: State<verseListState>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        utils.libearyChapterNo = verselist.value.data[clickedindex.value].chapternum
        utils.sharedHelper.putInt(
            mainActivity, utils.booknum_key, verselist.value.data[clickedindex.value].booknum
        )
        utils.sharedHelper.putInt(
            mainActivity, utils.chapternum, verselist.value.data[clickedindex.value].chapternum
        )

        // Navigation runs inside the coroutine, so the entry is read again there and may reflect a
        // changed index or list.
        scope.launch {
            navigateToHomeScreen(
                navController,
                verselist.value.data[clickedindex.value].booknum.toString(),
                verselist.value.data[clickedindex.value].chapternum.toString(),
                verselist.value.data[clickedindex.value].bookname.toString(),
                verselist.value.data[clickedindex.value].versenum.toString()
            )
        }
    }
}
