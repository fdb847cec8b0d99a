/*
 * Opens the highlighted verse at index in the reader: it raises the loading flag and starts a
 * coroutine that waits half a second, then navigates to the home screen with the verse's book,
 * chapter, book name and verse. The book and chapter are also saved to shared preferences and a
 * global. Those writes run right away, before the delayed navigation.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

private class OpenHighlightedVerse(
    private val liveVerseColor: List<versecolorSaver>,
    private val index: Int,
    private val loadIssueHanlder: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val bookname: Ref.ObjectRef<String?>
) : Function0<Unit> {
    override fun invoke() {
        val itemobj = liveVerseColor[index]
        loadIssueHanlder.value = true
        scope.launch {
            withContext(Dispatchers.IO) { delay(500) }
            // Book, chapter and verse are passed as their stored zero-based values, with no one
            // added.
            navigateToHomeScreen(
                navController,
                itemobj.booknum.toString(),
                itemobj.chapternum.toString(),
                bookname.element.toString(),
                itemobj.versenum.toString()
            )
        }
        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, itemobj.booknum)
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, itemobj.chapternum)
        utils.libearyChapterNo = itemobj.chapternum
    }
}
