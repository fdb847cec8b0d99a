/*
 * Describes highlight changes as events: inserting a full versecolorSaver row, updating the colour
 * and timestamp of a verse found by book, chapter and verse, or deleting a verse's highlight.
 */
package com.velrovan.thaiholybible.viewModel

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver

/**
 * A change to a verse's highlight, handled by verseColorSaver_viewModel.onEvent.
 */
sealed class HighLightEvent {
    data class InsertHighLightColor(val data: versecolorSaver) : HighLightEvent()
    /**
     * Only the colour and timestamp change; the three numbers locate the row.
     */
    data class UpdateHightLightColor(
        val BOOK_NUMBER: Int,
        val CHAPTER_NUMBER: Int,
        val VERSE_NUMBER: Int,
        val COLOR_VALUE: String,
        val TIME_STAMP: Long
    ) : HighLightEvent()
    data class DeleteHighLightColor(val booknum: Int, val chapternum: Int, val versenum: Int) : HighLightEvent()
}
