package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel

import java.util.Calendar

/**
 * Saves the note typed in the dialog for the selected day, month and festival year, or shows a
 * toast when a field is empty.
 */
class CalendarSaveNote(
    private val monthSupString: String,
    private val festival_year: MutableState<Int>,
    private val mainActivity: MainActivity,
    private val calendar_note: calendar_note_viewModel
) : () -> Unit {
    override fun invoke() {
        val calendarInstance = Calendar.getInstance() // Get the current date and time
        // If monthSupString is not in monthlist, indexOf gives -1 and Calendar rolls back into
        // December of the year before.
        val monthPosition = monthlist.indexOf(monthSupString) // Get the position of the month in the month list
        calendarInstance.set(Calendar.MONTH, monthPosition) // Set the month in the calendar instance
        calendarInstance.set(Calendar.YEAR, festival_year.value) // Set the year in the calendar instance
        // The day is set after month and year so the timestamp lands on that date; the time of day
        // stays the current time.
        calendarInstance.set(Calendar.DAY_OF_MONTH, dater) // Set the day in the calendar instance
        // Id 0 is passed so a new row can get its own id; the item is built even when validation
        // fails.
        val networkItem = calendar_notes(
            0,
            dater,
            month,
            festival_year.value,
            calendar_title.value.trim(),
            calendar_noter.value.trim(),
            calendarInstance.timeInMillis
        )
        // isBlank also covers empty text, so a description of only spaces is rejected and toasts.
        if (calendar_noter.value.isNotEmpty() && !calendar_noter.value.isBlank()) {
            if (calendar_title.value.isNotEmpty() && !calendar_title.value.isBlank()) {
                // Theme 8 keeps several notes per day, so updateNoteOrAddNoteView chooses between
                // inserting and updating noteUpdateId.
                if (utils.APPTHEME == 8) {  // theme 8 edits notes by id
                    if (updateNoteOrAddNoteView == 0) {
                        calendar_note.insertdata(networkItem)
                    } else {
                        calendar_note.update_note_by_notesId(noteUpdateId, calendar_noter.value.trim(), calendar_title.value.trim())
                    }
                    alert_displayer.value = false
                    calendar_noter.value = ""
                    calendar_title.value = ""
                } else {
                    // Other themes keep one note per date, matched by day, month and year.
                    if (!calendar_note.check_note(dater, month, festival_year.value)) {
                        // If no note exists for the given date and year, insert a new note
                        calendar_note.insertdata(networkItem)
                    } else {
                        // If a note already exists, update the existing note
                        calendar_note.update_note(dater, month, festival_year.value, calendar_noter.value.trim(), calendar_title.value.trim())
                    }

                    alert_displayer.value = false
                    calendar_noter.value = ""
                    calendar_title.value = ""
                }
            } else {
                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_please_enter_title))
            }
        } else {
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_please_enter_description))
        }

    }
}
