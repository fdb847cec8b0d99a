/*
 * Callback that removes one note, by noteUpdateId when utils.APPTHEME is 8 or else by dater, month
 * and current festival_year value.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel

class CalendarDeleteNote(
    private val calendar_note: calendar_note_viewModel,
    private val festival_year:MutableState<Int>
): () -> Unit {
    override fun invoke() {
        if (utils.APPTHEME==8) {  // theme 8 deletes notes by id
            calendar_note.delete_note_byId(noteUpdateId)
        } else {
            calendar_note.delete_note(dater, month, festival_year.value)
        }
        // The alert flag is cleared only after the delete call returns.
        alert_displayer.value = false
    }
}
