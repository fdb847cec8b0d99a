/*
 * Confirm handler of the note delete dialog, reading the global selection from CalendarEvents.kt.
 * A set selectedDate sends selectedNote1 to deleteNotes. Otherwise selectedNote is deleted as an
 * event, keyed by title and start time. Each delete path raises updatedDate, resets
 * Calendar.calendarUIMainScreen and calls displayFestivalDate with the current festival year.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel

/**
 * Deletes the selected note or event, then forces the calendar to refresh.
 */
internal class CalendarNoteDeleteConfirmClick(private val calendarNote: Ref.ObjectRef<calendar_note_viewModel>, private val festivalYear: MutableState<Int>, ) : () -> Unit {
    override operator fun invoke() {
        // A date other than the empty marker means a dated note is selected; otherwise the
        // selection is an event.
        if (selectedDate.value != ConstantCalendar.emptyDate) {
            // selectedNote1 must be set whenever a date is selected, or this throws.
            calendarNote.element.deleteNotes(selectedNote1!!)
            // Bumping the counter is what triggers the refresh; only its change matters, not its
            // value.
            updatedDate.value = updatedDate.value + 1
            Calendar.calendarUIMainScreen = false
            displayFestivalDate(festivalYear.value, updatedDate)
        } else {
            // The startup event is never deleted; it only refreshes and closes its popup.
            if (selectedNote.value.item != ConstantCalendar.startUpEvent) {
                calendarNote.element.deleteEvent(selectedNote.value.item, selectedNote.value.fromDate)
                updatedDate.value = updatedDate.value + 1
                Calendar.calendarUIMainScreen = false
                displayFestivalDate(festivalYear.value, updatedDate)
            } else {
                // This branch skips displayFestivalDate, so refreshvariable is not rewritten here;
                // only updatedDate and calendarUIMainScreen change before the popups close.
                updatedDate.value = updatedDate.value + 1
                Calendar.calendarUIMainScreen = false
                popeventcolor.value = false
            }
        }
        // The alarm popup closes on every path.
        popupAlarmController.value = false
    }
}
