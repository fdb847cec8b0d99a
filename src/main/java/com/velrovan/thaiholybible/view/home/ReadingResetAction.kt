/*
 * Moves the reading screen to another chapter of the current book and resets per-chapter state.
 * When online, it first runs the auto interstitial duration check with the chapter-change and
 * disable callbacks. It then stops auto scrolling and clears the toolbar offset, bottom ad and TTS
 * position. Next it closes the book list popup, stores the chapter, and reloads marks and the
 * first verse text. Last, it scrolls the list to the top. Most values it changes are package-level
 * state shared with other home screen code.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AutoIntertialLoadEnbale_DurationCheck
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.readingScreenBottomAds
import com.velrovan.thaiholybible.view.reintializeThemeSevenIndexvalue
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReadingResetAction(
    private val mainActivity: MainActivity,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    private val marker: mark_viewModel,
    private val verModel: verse_viewModel,
    private val scope: CoroutineScope,
    private val loadinDialogAds: MutableState<Boolean>,
    private val pagerStateforlazycolumn: LazyListState
): (Int) -> Unit {
    /**
     * chapterIndex is stored as given. The book number is not changed here; it is read back from
     * preferences.
     */
    override fun invoke(chapterIndex: Int) {
        try {
            // Errors in the ad check are caught and printed, so a failure there never stops the
            // chapter change below.
            if (checkForInternet(mainActivity)) {
                AutoIntertialLoadEnbale_DurationCheck(
                    mainActivity, ChapterChangeAdShowAction,
                    AutoIntertialAction(mainActivity, loadinDialogAds,scope)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // copy keeps the other auto-scroll settings and turns only scrolling off.
        autoScrollController =
            autoScrollController.copy(isAutoScrolling = false)
        toolbarOffsetHeightPx.value = 0
        readingScreenBottomAds = null
        reintializeThemeSevenIndexvalue()
        // The TTS verse is written as 0 first, and tts_index then reads it back, so the preference
        // and the state agree.
        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
        tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
        try {
            // Only an open book list popup is given a target of false. Any exception here is
            // printed and ignored.
            if (bookListPopup.currentState) {
                bookListPopup.targetState = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // counter is the flag ShowCountPopupAction sets to true, so it is cleared here along with
        // the verse position.
        counter.value = false
        verseIndex.value = 0
        // The chapter is saved before chapernum reads it back, so both hold the same value.
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapterIndex)
        chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)

        // booknum is refreshed from its stored key, so the mark lookup and verse query use the
        // saved book.
        utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
        markbutton = marker.finder(
            utils.booknum.value as Int, chapernum.value as Int
        )
        // A null or empty result becomes an empty string, so the AnnotatedString below always gets
        // a non-null value.
        val verseCall = verModel.getverse(
            utils.booknum.value as Int, chapernum.value as Int, 0
        ).let {
            if (!it.isNullOrEmpty()) {
                it
            } else {
                ""
            }
        }
        text.value = AnnotatedString(verseCall).let {
            if (it.length == 0) {
                AnnotatedString("")
            } else {
                it
            }
        }
        loaderforcommentry.value = true
        // The scroll runs later in scope, so invoke returns before the list reaches item 0.
        scope.launch {
            pagerStateforlazycolumn.scrollToItem(0)
        }
    }


}
