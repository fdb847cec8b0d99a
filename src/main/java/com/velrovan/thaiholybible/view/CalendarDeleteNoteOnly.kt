/*
 * Deletes the note keyed by dater, month and current festival_year value whatever the theme, then
 * sets alert_displayer to false.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel

class CalendarDeleteNoteOnly(
    private val calendar_note: calendar_note_viewModel,
    private val festival_year:MutableState<Int>
): () -> Unit {
    override fun invoke() {
        calendar_note.delete_note(dater, month, festival_year.value)
        alert_displayer.value = false
    }
}
