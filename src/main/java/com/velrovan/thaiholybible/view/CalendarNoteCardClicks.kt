/*
 * Top-level click handlers for calendar note cards. They read and write globals shared with the
 * note editor and the delete dialog: updateNoteOrAddNoteView, noteUpdateId, alert_displayer,
 * dater, month, delete, calendar_noter and calendar_title. Handlers taking an index need i in 0
 * until notes.size, or notes[i] throws.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import kotlin.jvm.internal.Ref

// The clicks of a note card (CalendarItemContent.2.kt). Theme 8 keeps several notes a day: a tap
// edits the note by its id, a long tap asks to delete it (as NoteListContent does). The other
// themes keep one note a day: a tap or the pen edits that day's note, the bin or a long tap asks to
// delete it.

private fun notesRef(notes: ArrayList<calendar_notes>) = Ref.ObjectRef<ArrayList<calendar_notes>>().apply { element = notes }

/**
 * Sets updateNoteOrAddNoteView to 1 and noteUpdateId before raising alert_displayer. The text and
 * title come from get_note_by_noteid, not from the list item.
 */
fun noteClick(notes: ArrayList<calendar_notes>, i: Int, festival_year: MutableState<Int>, calendar_note: calendar_note_viewModel) {
    updateNoteOrAddNoteView = 1
    noteUpdateId = notes[i].id
    alert_displayer.value = true
    dater = notes[i].date
    month = notes[i].month
    festival_year.value = notes[i].year
    val notedata = calendar_note.get_note_by_noteid(notes[i].id)
    calendar_noter.value = notedata.note
    calendar_title.value = notedata.title
}

fun noteLongClick(notes: ArrayList<calendar_notes>, i: Int) {
    noteUpdateId = notes[i].id
    delete.value = true
}

fun noteDoubleClick() {}

/**
 * The list and view model are wrapped in fresh Ref.ObjectRef holders to match
 * SetAlertAndNoteFromFestival's parameters. The handler is built and invoked in one step.
 */
fun cardClick(notes: ArrayList<calendar_notes>, i: Int, festival_year: MutableState<Int>, calendar_note: calendar_note_viewModel) =
    SetAlertAndNoteFromFestival(notesRef(notes), i, festival_year, Ref.ObjectRef<calendar_note_viewModel>().apply { element = calendar_note })()

fun editNoteClick(notes: ArrayList<calendar_notes>, i: Int, festival_year: MutableState<Int>, calendar_note: calendar_note_viewModel) =
    cardClick(notes, i, festival_year, calendar_note)

fun cardLongClick() = SetDeleteTrue()

fun cardDoubleClick() {}

fun deleteNoteClick(notes: ArrayList<calendar_notes>, i: Int) = CalendarDeleteAction(notesRef(notes), i)()
