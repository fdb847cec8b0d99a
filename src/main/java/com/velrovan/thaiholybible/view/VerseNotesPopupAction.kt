/*
 * When invoked, writes the book, chapter and verse numbers of the verse at index into shared state
 * and fetches that verse's text into verseContent. It then sets commonpopupvariable to
 * utils.addNotesPopup. An index outside the list throws.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.verseContent
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.viewModel.verse_viewModel

class VerseNotesPopupAction(
    private val versevalue: List<verse>,
    private val index: Int,
    private val verModel: verse_viewModel
) : () -> Unit {

    override fun invoke() {
        utils.booknum.value = versevalue[index].book_num
        chapernum.value = versevalue[index].chapter_num
        verseIndex.value = versevalue[index].verse_num
        // Uses the values just stored, so the order matters; a null result stores "empty".
        verseContent.value = verModel.getverse(utils.booknum.value, chapernum.value, verseIndex.value) ?: "empty"
        commonpopupvariable.value = utils.addNotesPopup
    }
}
