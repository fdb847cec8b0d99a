/*
 * Opens the chapter count popup for the current book, except on the reading plan description
 * route. It saves the book number in tempbooknumber, sets counter, and asks timerViewModel to hold
 * ads. It gets the chapter count through homeViewmodel's BibleBookEvent and sets the title.
 * Finally it scrolls the popup list near the current chapter's row.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleBookEvent
import com.velrovan.thaiholybible.viewModel.BibleViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowCountPopupAction(
    private val homeViewmodelObj: homeViewmodel,
    private val biblebookviewmodelObj: BibleViewModel,
    private val bookNameFromBookNum: String,
    private val scope: CoroutineScope,
    private val countpopupScrollstate: LazyListState
) : () -> Unit {
    override fun invoke() {
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            tempbooknumber = utils.booknum.value as Int
            counter.value = true
            timerViewModel?.holdAdsPopupisOpen()
            // A missing chapter count falls back to 0.
            chaptercount =
                homeViewmodelObj.BibleBookEvent(
                    BibleBookEvent.GetChapterCountByBookNumber,
                    biblebookviewmodelObj,
                    utils.booknum.value as Int
                ).chapterCount?.toInt()
                    ?: 0
            BookTitle = bookNameFromBookNum
            // Integer division happens before toFloat, so the fraction is always zero and the
            // minus-one branch is taken. For example, chapernum 11 gives 12/5 = 2, so mahjd is 1.
            // chapernum 2 gives 0, so mahjd is -1, which is clamped to 0.
            val dddcalc: Float = ((chapernum.value as Int + 1) / 5).toFloat()
            var decimalcheck = (dddcalc.toString().substringAfter(".").toInt() <= 0)
            var mahjd = if (decimalcheck) (Math.abs(dddcalc) + -1).toInt() else (Math.abs(dddcalc) + 1).toInt()
            scope.launch {
                countpopupScrollstate.animateScrollToItem(if (mahjd < 0) 0 else mahjd)
            }
        }
    }
}
