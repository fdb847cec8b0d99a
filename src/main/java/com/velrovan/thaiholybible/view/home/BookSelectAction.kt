/*
 * Stores the tapped book in shared top-level state: its name looked up through the home view
 * model, plus chapter count and book number from readName.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.viewModel.BibleBookEvent
import com.velrovan.thaiholybible.viewModel.BibleViewModel

internal class BookSelectAction(
    private val index: Int,
    private val homeViewmodelObj: homeViewmodel,
    private val biblebookviewmodelObj: BibleViewModel,
) : () -> Unit {
    override fun invoke() {
        // A null bookName from the lookup is stored as an empty string instead.
        BookTitle = homeViewmodelObj.BibleBookEvent(
            BibleBookEvent.BookNameByBookNumber,
            biblebookviewmodelObj,
            readName[index].book_num
        ).bookName?:""
        counter.value = true
        chaptercount = readName[index].chapter_count
        tempbooknumber = readName[index].book_num
    }

}
