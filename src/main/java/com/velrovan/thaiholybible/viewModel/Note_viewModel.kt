/*
 * Stores one note per verse in Room, found by book, chapter and verse numbers, with check, read,
 * insert, update and delete for a single verse, plus read, insert and clear for all notes at once.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * Notes on verses, one a verse.
 */
class Note_viewModel(application: Application) : AndroidViewModel(application) {
    private val noteDao = bibleDatabase.getInstance(application).noteDao()

    /**
     * This is a getter, so every read runs the dao query again rather than keeping a copy.
     */
    val noteLiveData_list: List<NoteEntity> get() = noteDao.getNoteLiveData_list()

    fun NoteChecker(booknum: Int, chapternum: Int, versenum: Int): Boolean =
        noteDao.NoteChecker(booknum, chapternum, versenum)

    /**
     * Returns a non-null String, so callers check NoteChecker first for a verse that may have no
     * note.
     */
    fun getNote(booknum: Int, chapternum: Int, versenum: Int): String = noteDao.getNote(booknum, chapternum, versenum)

    fun InsertNote(noteEntity: NoteEntity) = noteDao.insertNote(noteEntity)

    /**
     * Replaces the note text of that verse and stores the given timestamp with it.
     */
    fun updateNote(booknum: Int, chapternum: Int, versenum: Int, note: String, timestamp: Long) =
        noteDao.updateNote(booknum, chapternum, versenum, note, timestamp)

    fun deleteNote(booknum: Int, chapternum: Int, versenum: Int) = noteDao.deleteNote(booknum, chapternum, versenum)

    fun getAllNotesData(): List<NoteEntity> = noteDao.getAlldata()

    /**
     * Inserts a whole list of notes in a single dao call.
     */
    fun insertNoteasList(noteEntity: List<NoteEntity>) = noteDao.insertNoteasList(noteEntity)

    fun deleteAllNoteData() = noteDao.deleteAllNoteData()
}
