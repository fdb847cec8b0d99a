/*
 * Resets the shared startIndex to -1, then scrolls the verse list to the first verse of the
 * current plan entry. It scrolls to the top instead when the entry has no verse range or that
 * verse is missing from the chapter.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity

class  ScrollToStartVerse (
    val pagerStateforlazycolumn: LazyListState,
    val versereader: List<planday_activity>,
    val getversefrombookandchapter: ArrayList<Int>,
    val versesplite: List<String>
) {
   suspend operator fun invoke(){
            startIndex.value = -1
            val a = if (versereader.get(
                    indexvalue.value).versenum.length != 0
            ) {

                // The item index is the verse number minus one. For example, a range starting at 5
                // scrolls to item 4 if 4 is listed for the chapter.
                if (getversefrombookandchapter.contains(versesplite.get(0).toInt() - 1)) {
                    versesplite.get(0).toInt() - 1
                } else {
                    0
                }
            } else {
                0
            }


            pagerStateforlazycolumn.animateScrollToItem(a)
    }
}
