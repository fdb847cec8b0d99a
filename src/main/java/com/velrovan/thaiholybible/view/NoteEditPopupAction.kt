/*
 * Opens the note popup for the verse in the shared noteEntityObject. It copies that verse's book,
 * chapter and verse numbers into the mylibrary globals, using 0 when no note is set, and then
 * hides the toast.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.home.commonpopupvariable

internal class NoteEditPopupAction(
    private val toast: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        commonpopupvariable.value = utils.NoteAlertPopup
        mylibrary_booknum = noteEntityObject?.booknum ?: 0
        mylibrary_chapternum = noteEntityObject?.chapternum ?: 0
        mylibrary_versenum = noteEntityObject?.versenum ?: 0
        toast.value = false
    }
}
