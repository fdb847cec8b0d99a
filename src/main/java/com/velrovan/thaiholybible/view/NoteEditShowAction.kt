/*
 * Opens the note popup for a given note row. It sets the popup to NoteAlertPopup, copies that
 * note's book, chapter and verse numbers into the mylibrary globals, and then hides the toast.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.view.home.commonpopupvariable

internal class NoteEditShowAction(
    private val item: NoteEntity,
    private val toast: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        commonpopupvariable.value = utils.NoteAlertPopup
        mylibrary_booknum = item.booknum
        mylibrary_chapternum = item.chapternum
        mylibrary_versenum = item.versenum
        toast.value = false
    }
}
