package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity

/**
 * Verse notes are keyed by book, chapter and verse.
 */
@Dao
interface note_dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(noteEntity: NoteEntity)

    @Query("select * from  note_Table")
    fun getAlldata(): List<NoteEntity>
    /**
     * Call NoteChecker first, because a verse with no note cannot fill a non-null String.
     */
    @Query("select note from note_Table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum")
    fun getNote(booknum: Int,chapternum: Int,versenum: Int): String
    /**
     * Changes both the text and the timestamp. If no row exists for the verse, nothing happens.
     */
    @Query("update note_Table set note=:note,timestamp=:timestamp where booknum=:booknum and chapternum=:chapternum and versenum=:versenum" )
    fun updateNote(booknum: Int,chapternum: Int,versenum: Int,note :String,timestamp: Long)
    @Query("select exists(select * from note_Table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum)")
    fun NoteChecker(booknum: Int,chapternum: Int,versenum: Int) : Boolean
    @Query("delete from note_Table where booknum=:booknum and chapternum=:chapternum and versenum=:versenum")
    fun deleteNote(booknum: Int,chapternum: Int,versenum: Int)

    @Query("delete from note_Table")
    fun deleteAllNoteData()

    /**
     * IGNORE keeps the local row when a synced list contains the same key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNoteasList(noteEntity: List<NoteEntity>)

    @Query("select * from  note_Table")
    fun getNoteLiveData_list():List<NoteEntity>

    /**
     * Same IGNORE merge, so notes already present locally are never overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun afterAddOfflineDatas(noteEntity: List<NoteEntity>)

}
