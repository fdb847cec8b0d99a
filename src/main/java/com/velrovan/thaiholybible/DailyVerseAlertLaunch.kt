/*
 * Opens the chapter behind a tapped daily verse. The displayed book and chapter numbers are saved
 * 0-based to shared preferences and read back into the Compose state, then the list scrolls to the
 * verse and the alert closes. Every step runs in order in one coroutine, because the scroll calls
 * suspend and the chapter marker is cleared only after a two-second delay.
 */
package com.velrovan.thaiholybible

import android.text.TextUtils
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.startIndex
import com.velrovan.thaiholybible.view.utils
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Click action for the daily verse alert, passed as a plain Function0 so it can be used as a
 * button callback; each call starts one coroutine in the given scope.
 */
class DailyVerseAlertLaunch(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val booknum: MutableState<Int>,
    private val chapernumL: MutableState<Int>,
    private val themefiveLazyRowstate: LazyListState,
    private val pagerStateforlazycolumn: LazyListState,
    private val open: MutableState<Boolean>,
    private val verse: MutableState<String>,
    private val booknumber: MutableState<String>,
    private val chapernum: MutableState<String>,
    private val versenum: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        launchDailyVerse()
    }

    private fun launchDailyVerse() {
        scope.launch {
            // Book and chapter numbers are shown 1-based but stored 0-based
            if (!verse.value.isNullOrEmpty()) {
                // The book is saved only when verse text exists and the number is all digits; for
                // example "3" is stored as 2.
                if (!booknumber.value
                        .isNullOrEmpty() && TextUtils.isDigitsOnly(
                        booknumber.value
                    )
                ) utils.sharedHelper.putInt(
                    mainActivity,
                    utils.booknum_key,
                    booknumber.value.toInt() - 1
                )
            }
            // Unlike the book, the chapter is saved even when the verse text is empty.
            if (!chapernum.value
                    .isNullOrEmpty() && TextUtils.isDigitsOnly(chapernum.value)
            ) utils.sharedHelper.putInt(
                mainActivity,
                utils.chapternum,
                chapernum.value.toInt() - 1
            )
            // State is reloaded from preferences rather than parsed from the strings, so a missing
            // or non-numeric number leaves the previously saved position in place.
            booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
            chapernumL.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
            // The marker holds this chapter only until it is reset to -1 at the end of this
            // coroutine.
            utils.libearyChapterNo = chapernumL.value
            utils.sharedHelper.putString(
                mainActivity,
                utils.DAILYVERSE_NEW_LOGIC,
                Calendar.getInstance().timeInMillis.toString()
            )
            // In theme 5 the row is animated to its second item (index 1) before the verse scroll.
            if (utils.APPTHEME == 5) {
                themefiveLazyRowstate.animateScrollToItem(1)
            }
            if (!versenum.value
                    .isNullOrEmpty() && TextUtils.isDigitsOnly(versenum.value)
            ) {
                // Verse "1" gives index 0, and verse "0" would give -1, which is raised to 0.
                val scrollIndex: Int =
                    if (versenum.value.toInt() - 1 > -1) versenum.value.toInt() - 1 else 0
                pagerStateforlazycolumn.scrollToItem(scrollIndex)
                // This takes the unclamped value, so verse "0" stores -1 here.
                startIndex.value = versenum.value.toInt() - 1
            }

            // The alert closes only after the scrolls above have finished, since they suspend.
            open.value = false
            utils.sharedHelper.putString(
                mainActivity,
                utils.DAILYVERSE_NEW_LOGIC,
                Calendar.getInstance().timeInMillis.toString()
            )
            // When timerViewModel is null the safe call skips the reset.
            timerViewModel?.resetTime()
            // Clear the chapter marker once the scroll has settled
            delay(2000)
            utils.libearyChapterNo = -1
        }
    }
}
