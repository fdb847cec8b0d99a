/*
 * Handles a tap on the book at index by copying that Book's chapter count, number and title from
 * readName into package-level state. Other app types then only set counter to true. Under app type
 * 2, it instead stores 0 for tts_currentverse and the chapter, sets verseIndex to 0 and the
 * onetimeshowhomescreen flag, and stores the book number, mirroring each value into its state
 * holder. It then loads the matching verse into text and scrolls the list back to the top.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.AnnotatedString

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectBookAction(
    private val index: Int,
    private val mainActivity: MainActivity,
    private val verModel: verse_viewModel,
    private val scope: CoroutineScope,
    private val pagerStateforlazycolumn: LazyListState,
) : Function0<kotlin.Unit> {

    override fun invoke() {
        if (utils.APPTYPE != 2) {
            counter.value = true
            // Each read casts the element at index to Book, so index must lie inside readName and
            // the element there must be a Book.
            chaptercount = (readName.get(index) as Book).chapter_count
            tempbooknumber = (readName.get(index) as Book).book_num
            BookTitle = (readName.get(index) as Book).title
        } else {
            chaptercount = (readName.get(index) as Book).chapter_count
            tempbooknumber = (readName.get(index) as Book).book_num
            BookTitle = (readName.get(index) as Book).title

            // Each stored value is written and then read back into its state holder, so the
            // displayed state matches what sharedHelper now returns.
            utils.sharedHelper.putInt(
                mainActivity,
                utils.tts_currentverse, 0
            )
            tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
            utils.sharedHelper.putBoolean(
                mainActivity,
                "onetimeshowhomescreen", true
            )
            verseIndex.value = 0
            utils.sharedHelper.putInt(
                mainActivity,
                utils.chapternum, 0
            )
            chapernum.value =
                utils.sharedHelper.getInt(mainActivity, utils.chapternum)
            utils.sharedHelper.putInt(
                mainActivity,
                utils.booknum_key, tempbooknumber
            )
            // The book number must be stored before getverse below, because that call reads
            // utils.booknum.value.
            utils.booknum.value = utils.sharedHelper.getInt(
                mainActivity,
                utils.booknum_key
            )
            // Requests book utils.booknum.value, chapter chapernum.value (just set to 0) and a
            // final argument of 0.
            val liveData =
                verModel.getverse(
                    utils.booknum.value,
                    chapernum.value, 0
                )
            // A null or empty result becomes an empty string, so text never holds null.
            val verssss =
                if (liveData.isNullOrEmpty()) "" else liveData
            text.value = AnnotatedString(verssss)
            // The scroll suspends, so it runs in a coroutine on scope; all state updates above are
            // complete before it starts.
            scope.launch {
                scrollToTopAfterSelect(pagerStateforlazycolumn)
            }
        }
    }
}
