/*
 * Shared state for the calendar delete flow, kept top-level so the dialog, its handlers and the
 * calendar screen all see the same selection. Composables that read the Compose state values
 * recompose when they change. selectedNote1 and Calendar.calendarUIMainScreen are plain vars, so
 * writing them triggers nothing by itself.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes

// The delete dialog of another calendar design (CalendarNoteDeleteDialogContent, CalendarNoteDeleteConfirmClick): it
// deletes the selected day's note (selectedDate set, selectedNote1) or else the selected event of
// the device's calendar (selectedNote), then has the month shown again.

object ConstantCalendar {
    const val emptyDate = ""             // no day selected
    const val startUpEvent = "StartUp"   // the event the app adds itself, never deleted
}

// An event of the device's calendar: its title and the time it starts.
data class CalendarEvent(val item: String, val fromDate: Long)

val selectedDate = mutableStateOf(ConstantCalendar.emptyDate)
var selectedNote1: calendar_notes? = null
val selectedNote = mutableStateOf(CalendarEvent(ConstantCalendar.startUpEvent, 0L))
val updatedDate = mutableStateOf(0)
val popeventcolor = mutableStateOf(false)          // the event popup
val popupAlarmController = mutableStateOf(false)   // the delete dialog

object Calendar {
    var calendarUIMainScreen = false   // false has the calendar screen load its month again
}

// Shows the calendar's month again after a change (updatedDate counts the changes).
fun displayFestivalDate(year: Int, updatedDate: MutableState<Int>) {
    // Writes the current time in milliseconds to refreshvariable, so each call normally stores a
    // new value.
    refreshvariable.value = System.currentTimeMillis()
}
