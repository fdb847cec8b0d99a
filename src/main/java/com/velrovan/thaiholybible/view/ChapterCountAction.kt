/*
 * Prepares the chapter count popup for a book. It flips counter and stores the chapter count,
 * title and current book number in shared home fields. It then scrolls the popup list to the
 * current chapter's row.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.view.home.BookTitle
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.chaptercount
import com.velrovan.thaiholybible.view.home.counter
import com.velrovan.thaiholybible.view.home.tempbooknumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class ChapterCountAction(
  private val chapterCountFromChapterNumber: Int,
  private val bookname: String,
  private val coroutineScope: CoroutineScope,
  private val countpopupScrollstate: LazyListState
) : () -> Unit {
  override fun invoke() {
    counter.value = !counter.value
    chaptercount = chapterCountFromChapterNumber //chapter count. not chapter number.
    BookTitle = bookname

    //row of the chapter number in the count popup
    val rownumber = ((chapernum.value.toInt() + 1) / 5).toFloat()
    // The division by 5 happens on Ints before toFloat. For chapernum 12 that gives 13/5 = 2,
    // fraction text "0", so rowId is 1; chapernum 2 gives rowId -1, which is clamped to 0 below.
    val rowId = (abs(rownumber) +
            if (rownumber.toString().substringAfter(".").toInt() > 0) 1 else -1).toInt()
    coroutineScope.launch {
      countpopupScrollstate.animateScrollToItem(if (rowId < 0) 0 else rowId)
    }
    tempbooknumber = utils.booknum.value.toInt()
  }
}
