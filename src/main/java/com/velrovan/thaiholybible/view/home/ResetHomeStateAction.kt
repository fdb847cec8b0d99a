/*
 * Resets the home screen to chapter index of the book in tempbooknumber when invoked as a
 * callback. Each position is written through utils.sharedHelper and read back into the shared
 * state, so the stored and displayed values match. It then loads the text of verse 0. In
 * coroutines on scope, it closes the book list popup and scrolls the list to the top.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.AnnotatedString
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.reintializeThemeSevenIndexvalue
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetHomeStateAction(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val index: Int,
    private val marker: mark_viewModel,
    private val verModel: verse_viewModel,
    private val pagerStateforlazycolumn: LazyListState
) : () -> Unit {
    override fun invoke() {
        reintializeThemeSevenIndexvalue()
        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
        tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
        // If the cast of currentState fails, the exception is printed and the reset goes on.
        try {
            if (bookListPopup.currentState as Boolean) scope.launch { closePopupAction() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        counter.value = false
        verseIndex.value = 0
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, index)
        chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
        utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
        markbutton = marker.finder(utils.booknum.value, chapernum.value)
        val verse = verModel.getverse(utils.booknum.value, chapernum.value, 0)
        // A null or empty verse leaves the text as an empty AnnotatedString.
        val _text = if (verse.isNullOrEmpty()) AnnotatedString("") else AnnotatedString(verse)
        text.value = if (_text.isEmpty()) AnnotatedString("") else _text
        loaderforcommentry.value = true
        // This runs in its own coroutine, so invoke does not wait for the scroll.
        scope.launch { scrollToTopAction(pagerStateforlazycolumn) }
    }
}
