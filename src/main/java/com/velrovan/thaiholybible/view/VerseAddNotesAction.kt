/*
 * When invoked, stores the book, chapter and verse numbers of the verse at index in shared state,
 * then opens the add-notes popup. An index outside the list throws.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.verseIndex

class VerseAddNotesAction(
    private val versevalue: List<verse>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        utils.booknum.value = versevalue[index].book_num
        chapernum.value = versevalue[index].chapter_num
        verseIndex.value = versevalue[index].verse_num
        // Set last, so the verse position is already stored when the popup value changes.
        commonpopupvariable.value = utils.addNotesPopup
    }
}
