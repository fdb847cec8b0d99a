/*
 * Prepares sharing of the selected verse. It writes the verse text and its book, chapter and verse
 * reference into the shared text, clears the shared bitmap, and then sets the share popup's target
 * state to shown.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare

suspend fun shareVerseCoroutine(clickedindex: MutableState<Int>, verselist: State<verseListState>) {
    // Chapter and verse numbers are shown one-based in the shared text
    contenttest =
        verselist.value.data[clickedindex.value].verse + "\n \n-" + verselist.value.data[clickedindex.value].bookname + " " + (verselist.value.data[clickedindex.value].chapternum + 1) + ":" + (verselist.value.data[clickedindex.value].versenum + 1)
    bitmaptest = null
    customShare.targetState = true
}
