/*
 * Handles a tap on the book at index in readName. When APPTYPE is not 2, it only records the
 * book's chapter count, number and title and sets counter. When APPTYPE is 2, it also opens the
 * book directly: it resets the stored TTS verse, chapter and verse to 0, stores the book number,
 * loads the first verse and scrolls the list to the top.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.AnnotatedString
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal data class OldTestamentBookClick(
    val index: Int, val mainActivity: MainActivity,
    val verModel: verse_viewModel, val scope: CoroutineScope, val pagerStateforlazycolumn: LazyListState
): () -> Unit {

    override fun invoke() {
        if (utils.APPTYPE != 2) {
            counter.value = true
            chaptercount = readName[index].chapter_count
            tempbooknumber = readName[index].book_num
            BookTitle = readName[index].title
        } else {
            chaptercount = readName[index].chapter_count
            tempbooknumber = readName[index].book_num
            BookTitle = readName[index].title
            // Each value is written to shared preferences and then read back into its state, so
            // the state and the stored value match.
            utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
            tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
            utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
            verseIndex.value = 0
            utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
            chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
            utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
            val verse = verModel.getverse(
                utils.booknum.value,
                chapernum.value,
                0
            )
            // A null or empty verse is shown as empty text.
            text.value = AnnotatedString(
                if (verse.isNullOrEmpty()) "" else verse)
            // animateScrollToItem is a suspend call, so it runs inside the given coroutine scope.
            scope.launch {
                pagerStateforlazycolumn.animateScrollToItem(0)
            }
        }
    }
}
