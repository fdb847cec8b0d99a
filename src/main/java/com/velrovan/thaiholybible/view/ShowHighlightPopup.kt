/*
 * Switches the common popup to the highlight alert and stores the book, chapter and verse numbers
 * of the entry at index in shared library variables, kept zero-based as stored.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.view.home.commonpopupvariable

internal class ShowHighlightPopup(
    private val liveVerseColor: List<versecolorSaver>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        commonpopupvariable.value = utils.highLighAlert
        mylibrary_booknum = liveVerseColor[index].booknum
        mylibrary_chapternum = liveVerseColor[index].chapternum
        mylibrary_versenum = liveVerseColor[index].versenum
    }
}
