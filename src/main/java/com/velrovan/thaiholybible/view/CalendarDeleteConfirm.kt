/*
 * Callback that clears the delete flag, then removes one note: by noteUpdateId when utils.APPTHEME
 * is 8, otherwise by dater, month and year.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel

class CalendarDeleteConfirm(
    private val calendar_note: calendar_note_viewModel,
    private val festival_year: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        delete.value = false
        if (utils.APPTHEME==8) {  // theme 8 deletes notes by id
            calendar_note.delete_note_byId(noteUpdateId)
        } else {
            // festival_year is read at invocation, so the currently selected year is used.
            calendar_note.delete_note(dater, month, festival_year.value)
        }
    }
}
