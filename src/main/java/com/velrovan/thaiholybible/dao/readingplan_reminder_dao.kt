/*
 * Stores one reminder row per plan day with Room. Rows are inserted or replaced, updated by key,
 * and read back as the reminders still due, a plan's row ids, or its first day. They are deleted
 * by id.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity

/** The daily reminders of reading plans, one row a plan day (status true once it has rung and was done). */
@Dao
interface readingplan_reminder_dao {
    /**
     * REPLACE overwrites a reminder whose key is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertreadingplanreminderEntity(entity: readingplan_reminder_Entity)

    @Update
    fun updatestaus(entity: readingplan_reminder_Entity)

    // reminders still to ring
    @Query("select * from readingplan_reminder where status = 0 and remindertimestamp > :now")
    fun getActiveAlarms(now: Long): List<readingplan_reminder_Entity>

    /**
     * True when the plan has any reminder row.
     */
    @Query("select exists(select 1 from readingplan_reminder where planid = :planId)")
    fun checkiftheplanidisThere(planId: String): Boolean

    // the request codes of a plan's reminders, by day
    @Query("select id from readingplan_reminder where planid = :planId order by cast(planday as integer)")
    fun getidsfortheplans(planId: String): List<Int>

    /**
     * planday is text, so the integer cast puts "9" before "10". Returns the reminder of the
     * plan's lowest day.
     */
    @Query("select * from readingplan_reminder where planid = :planId order by cast(planday as integer) limit 1")
    fun getplantime(planId: String): readingplan_reminder_Entity

    /**
     * Deletes one reminder row by its id.
     */
    @Query("delete from readingplan_reminder where id = :id")
    fun deletereadingplandata(id: Int)
}
