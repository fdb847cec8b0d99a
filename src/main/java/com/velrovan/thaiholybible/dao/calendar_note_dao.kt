/*
 * Stores calendar notes with a day number, a month string and a year, and most lookups and edits
 * match on that triple, while others use the row id. The month-year query returns LiveData so
 * views refresh when the table changes, and the rest run once on the caller's thread. Several
 * overloads accept time, month and year but pass none of them on, so they return the same rows as
 * their no-argument form.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes

@Dao
interface calendar_note_dao {

    @Query("select * from  note_table where month=:month and year =:year")
        fun getlistby_month_year_list(month: String,year:Int): LiveData<List<calendar_notes>>

    /**
     * A row that clashes on a key is dropped, and the stored row stays as it was.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertdata(calendarNote :calendar_notes)

    @Query("select * from note_table")
    fun getlistby_month_year() : List<calendar_notes>
    fun getlistby_month_year(timeInMillis :Long, month: String, year: Int) : List<calendar_notes> = getlistby_month_year()

    /**
     * Keeps rows where at least one of note and title is set; a row with both null is left out.
     */
    @Query("select * from note_table where note is not null or title is not null")
    fun getlistby_month_year_ex() : List<calendar_notes>
    fun getlistby_month_year_ex(timeInMillis :Long, month: String, year: Int) : List<calendar_notes> = getlistby_month_year_ex()

    @Query("select * from note_table where note is not null or title is not null")
    fun getlistby_month_year_for_library() : List<calendar_notes>
    fun getlistby_month_year_for_library(timeInMillis :Long) : List<calendar_notes> = getlistby_month_year_for_library()

    /**
     * Returns rows with a note or title whose is_accessible is before timeInMillis.
     */
    @Query("select * from note_table where is_accessible < :timeInMillis AND (note is not null or title is not null)")
    fun getlistby_month_year_ex_for_library(timeInMillis :Long) : List<calendar_notes>


    /**
     * Gives one day number per matching row, so a day with two notes shows up twice.
     */
    @Query("select date from note_table where month=:month and year =:year")
    fun getdate(month: String, year: Int) : List<Int>

    @Query("select note from note_table where date=:date and month=:month and year =:year")
    fun get_note(date: Int, month: String, year: Int) : String

    @Query("select exists (select id from note_table where date=:date and month=:month and year =:year)")
    fun check(date: Int, month: String, year: Int) : Boolean

    @Query("select title from note_table where date=:date and month=:month and year =:year")
    fun get_title(date: Int, month: String, year: Int) : String

    /**
     * Rewrites note and title of every row on that day, so all notes sharing the date get the same
     * text.
     */
    @Query("update note_table set note=:note,title=:title where date=:date and month=:month and year =:year")
    fun update_note(date: Int, month: String, year: Int, note: String,title: String)

    @Query("update note_table set note=:note,title=:title where id=:id")
    fun update_note_by_notesId(id: Int,note: String,title: String)

    @Query("delete from note_table where date=:date and month=:month and year =:year")
    fun delete_note(date: Int, month: String, year: Int)

    @Query("delete from note_table where id=:id")
    fun delete_note_byId(id:Int)

    @Query("select * from note_table where id=:id")
    fun get_note_by_noteid(id: Int): calendar_notes


}
