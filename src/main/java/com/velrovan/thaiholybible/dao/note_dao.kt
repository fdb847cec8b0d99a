/*
 * Stores one verse note per book, chapter and verse. Single inserts replace on conflict, while the
 * list inserts ignore conflicting rows, so existing notes keep their text in bulk loads.
 * updateNote rewrites text and timestamp in place, and NoteChecker tells whether a note exists.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity

@Dao
interface note_dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(noteEntity: NoteEntity)

    @Query("select * from  verse_note_table")
    fun getAlldata(): List<NoteEntity>
    @Query("select note from verse_note_table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum")
    fun getNote(booknum: Int,chapternum: Int,versenum: Int): String
    /**
     * Changes nothing when no row matches the three numbers, unlike insertNote, which adds the
     * row.
     */
    @Query("update verse_note_table set note=:note,timestamp=:timestamp where booknum=:booknum and chapternum=:chapternum and versenum=:versenum" )
    fun updateNote(booknum: Int,chapternum: Int,versenum: Int,note :String,timestamp: Long)
    @Query("select exists(select * from verse_note_table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum)")
    fun NoteChecker(booknum: Int,chapternum: Int,versenum: Int) : Boolean
    @Query("delete from verse_note_table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum")
    fun deleteNote(booknum: Int,chapternum: Int,versenum: Int)

    /**
     * Removes every note in one statement.
     */
    @Query("delete from verse_note_table")
    fun deleteAllNoteData()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNoteasList(noteEntity: List<NoteEntity>)

    /**
     * Runs the same query as getAlldata and returns a plain list, not LiveData.
     */
    @Query("select * from  verse_note_table")
    fun getNoteLiveData_list():List<NoteEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun afterAddOfflineDatas(noteEntity: List<NoteEntity>)

}
