/*
 * Stores notes for calendar days in Room, where a day is a date number, a month name and a year,
 * and each note also has its own id. Notes can be read, updated and deleted either by day or by
 * id. A separate method removes the matching event from the device calendar through its content
 * provider.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import android.provider.CalendarContract
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * Notes on calendar days; a day is its date, month name and year.
 */
class calendar_note_viewModel(application: Application) : AndroidViewModel(application) {
    /**
     * All note queries go through this dao on the calling thread.
     */
    private val calendarNoteDao = bibleDatabase.getInstance(application).calendarNoteDao()

    /**
     * True when a note exists for this date, month name and year.
     */
    fun check_note(date: Int, month: String, year: Int): Boolean = calendarNoteDao.check(date, month, year)

    fun getnote(date: Int, month: String, year: Int): String = calendarNoteDao.get_note(date, month, year)

    fun gettitle(date: Int, month: String, year: Int): String = calendarNoteDao.get_title(date, month, year)

    fun insertdata(calendarNote: calendar_notes) = calendarNoteDao.insertdata(calendarNote)

    fun update_note(date: Int, month: String, year: Int, note: String, title: String) =
        calendarNoteDao.update_note(date, month, year, note, title)

    fun update_note_by_notesId(id: Int, note: String, title: String) = calendarNoteDao.update_note_by_notesId(id, note, title)

    fun delete_note(date: Int, month: String, year: Int) = calendarNoteDao.delete_note(date, month, year)

    fun delete_note_byId(id: Int) = calendarNoteDao.delete_note_byId(id)

    /**
     * Returns the date numbers of the days in this month and year that have notes.
     */
    fun getdate(month: String, year: Int): List<Int> = calendarNoteDao.getdate(month, year)

    /**
     * Passes the time in milliseconds along with the month name and year to the dao, which chooses
     * the notes.
     */
    fun getlistby_month_year(timeInMillis: Long, month: String, year: Int): List<calendar_notes> =
        calendarNoteDao.getlistby_month_year(timeInMillis, month, year)

    fun get_note_by_noteid(id: Int): calendar_notes = calendarNoteDao.get_note_by_noteid(id)

    /**
     * Only the note's id is used, so the row with that id is deleted whatever the note's other
     * fields hold.
     */
    fun deleteNotes(note: calendar_notes) = calendarNoteDao.delete_note_byId(note.id)

    // Deletes the device calendar's event of this title that starts at fromDate (needs the calendar permission).
    fun deleteEvent(title: String, fromDate: Long) = getApplication<Application>().contentResolver.delete(
        CalendarContract.Events.CONTENT_URI, "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?",
        arrayOf(title, fromDate.toString())
    )
}
