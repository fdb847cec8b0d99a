package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity

 class  ScrollToVerseEffect (
    val versereader: List<planday_activity>,
    val pagerStateforlazycolumn: LazyListState,
    val getversefrombookandchapter: ArrayList<Int>
){
   // Scrolls to the first verse of the entry's range, or to the top when that verse is not in the chapter
   suspend operator fun invoke(){
            // A range such as "3-7" splits to ["3", "7"]; a single verse "5" gives ["5"], and only
            // the first element is used.
            val s =
                versereader.get(indexvalue.value)
                    .versenum.split("-")
            val a = if (versereader.get(indexvalue.value)
                    .versenum.length != 0
            ) {
                // Verse numbers are 1-based and list items 0-based, so verse 5 maps to item 4;
                // that index must be in the chapter's verse list or the scroll falls back to item
                // 0.
                if (getversefrombookandchapter.contains(
                        s.get(0)
                            .toInt() - 1
                    )
                ) {
                    s.get(0).toInt() - 1
                } else
                    0
            } else 0

            // Must run in a coroutine because animateScrollToItem suspends until the animation
            // ends.
            pagerStateforlazycolumn.animateScrollToItem(a)

    }

}
