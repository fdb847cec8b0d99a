package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import kotlin.jvm.internal.Ref

/**
 * Opens the note dialog for a tapped calendar day and loads that day's saved note and title, if any.
 *
 * This is the first of three copies of the same logic — see [DayNoteAction2] and [DayNoteAction3].
 */
class DayNoteAction1(
    private val index: Int,
    private val calendarNote: Ref.ObjectRef<calendar_note_viewModel>,
    private val festivalYear: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        alert_displayer.value = true
        // Converts a grid cell index to a day of the month using the first weekday; with
        // daystartwith 3 (Tuesday), index 1 gives day 0 and index 2 gives day 1.
        dater = (index - daystartwith + 2)
        // Under theme 8 the dialog always opens empty in add mode and no saved note is looked up.
        if (utils.APPTHEME == 8) {
            updateNoteOrAddNoteView = 0
            calendar_noter.value = ""
            calendar_title.value = ""
        } else {
            // The note is looked up by day, month text and year, and both fields are cleared when
            // none exists so an earlier day's text is not shown.
            if (calendarNote.element.check_note(dater, month, festivalYear.value)) {
                calendar_noter.value = calendarNote.element.getnote(dater, month, festivalYear.value)
                calendar_title.value = calendarNote.element.gettitle(dater, month, festivalYear.value)
            } else {
                calendar_noter.value = ""
                calendar_title.value = ""
            }
        }
    }
}
