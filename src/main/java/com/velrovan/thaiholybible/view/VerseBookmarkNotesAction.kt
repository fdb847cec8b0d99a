/*
 * When invoked, puts the bookmark checker's result for the verse at index into Bookmark_button. It
 * then writes that verse's book, chapter and verse numbers to shared state, loads its text through
 * the verse view model, and finally sets commonpopupvariable to utils.addNotesPopup.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.home.Bookmark_button
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.verseContent
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

class VerseBookmarkNotesAction(
    private val bookmarkObj: Bookmark_viewModel,
    private val versevalue: List<verse>,
    private val index: Int,
    private val verModel: verse_viewModel
) : () -> Unit {

    override fun invoke() {
        Bookmark_button.value = bookmarkObj.BookmarkChecker(
            versevalue[index].book_num,
            versevalue[index].chapter_num,
            versevalue[index].verse_num)
        utils.booknum.value = versevalue[index].book_num
        chapernum.value = versevalue[index].chapter_num
        verseIndex.value = versevalue[index].verse_num
        // Reads back the three values just written, so it must come after those assignments; a
        // null lookup stores the literal "empty".
        verseContent.value = verModel.getverse(utils.booknum.value, chapernum.value, verseIndex.value) ?: "empty"
        commonpopupvariable.value = utils.addNotesPopup
    }
}
