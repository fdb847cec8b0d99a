/*
 * Stores the readings of plans the user started with Room, one row per reading per day of a run. A
 * run is active while plan_endtimemills is 0. During that time updateActivity ticks readings off,
 * and the progress queries read the active run per day and as a whole. updatetoCompleteReading
 * then stamps an end time, and from then on only the completed-run queries and
 * deleteCompletedReadingPlans see those rows. Runs are grouped by planId and startdate, and
 * restart_plan writes a new startdate over the active run.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status

/**
 * The readings of started plans. A plan's run is active while plan_endtimemills is 0; a run is
 * told apart from an earlier one of the same plan by its startdate.
 */
@Dao
interface readingplans_daysdetails_dao {
    @Insert
    fun insertplandatas(entity: readingplans_daysdetails_and_status)

    // one row a run of a plan, active or completed
    @Query("select * from readingplans_daysdetails_and_status group by planId, startdate order by startdate desc")
    fun getAllplan(): List<readingplans_daysdetails_and_status>

    /**
     * Active runs only, one row per plan, latest start first.
     */
    @Query("select * from readingplans_daysdetails_and_status where plan_endtimemills = 0 group by planId order by startdate desc")
    fun getActiviePlanDetails(): List<readingplans_daysdetails_and_status>

    /**
     * One row per completed run, most recently finished first. A plan finished twice appears
     * twice.
     */
    @Query("select * from readingplans_daysdetails_and_status where plan_endtimemills != 0 group by planId, startdate order by plan_endtimemills desc")
    fun getCompletedPlanDetails(): List<readingplans_daysdetails_and_status>

    /**
     * True while the plan has an active run.
     */
    @Query("select exists(select 1 from readingplans_daysdetails_and_status where planId = :planId and plan_endtimemills = 0)")
    fun ifThePlanisInActive(planId: String): Boolean

    // the first day of the active run with a reading not yet read (0 when there is none)
    @Query("select ifnull(min(day), 0) from readingplans_daysdetails_and_status where planId = :planId and plan_endtimemills = 0 and completed_status = 0")
    fun findLastWorkingPlan(planId: String): Int

    /**
     * True when this reading of this day in the active run is marked read.
     */
    @Query("select exists(select 1 from readingplans_daysdetails_and_status where planId = :planId and plan_endtimemills = 0 and day = :day and booknum = :book and chapternum = :chapter and versenum = :verse and completed_status = 1)")
    fun checkIftheVerseisRead(planId: String, day: Int, book: String, chapter: String, verse: String): Boolean

    /**
     * The read readings of one day of the active run. Comparing their count with the day's
     * readings shows whether the day is done.
     */
    @Query("select * from readingplans_daysdetails_and_status where planId = :planId and plan_endtimemills = 0 and day = :day and completed_status = 1")
    fun checkifThedayAllActivitysAreMarked(planId: String, day: String): List<readingplans_daysdetails_and_status>

    /**
     * Every read reading of the active run, across all days.
     */
    @Query("select * from readingplans_daysdetails_and_status where planId = :planId and plan_endtimemills = 0 and completed_status = 1")
    fun checkiftheAllplansAreCompleted(planId: String): List<readingplans_daysdetails_and_status>

    /**
     * status 1 marks a reading read and 0 clears it, in the active run only. Say day 2 has
     * readings A and B: after A is marked, min(completed_status) for day 2 is still 0, so
     * find_filleddays leaves the day out. After B it is 1, day 2 is listed, and
     * findLastWorkingPlan moves past it.
     */
    @Query("update readingplans_daysdetails_and_status set completed_status = :status where planId = :planId and plan_endtimemills = 0 and day = :day and booknum = :book and chapternum = :chapter and versenum = :verse")
    fun updateActivity(planId: String, day: Int, book: String, chapter: String, verse: String, status: Int)

    /**
     * Every row of the active run gets the same ts, so the run stays one group in
     * getCompletedPlanDetails.
     */
    @Query("update readingplans_daysdetails_and_status set plan_endtimemills = :ts where planId = :planId and plan_endtimemills = 0")
    fun updatetoCompleteReading(planId: String, ts: Long)

    // the active run starts again: nothing read, from now
    @Query("update readingplans_daysdetails_and_status set completed_status = 0, startdate = :ts where planId = :planId and plan_endtimemills = 0")
    fun restart_plan(planId: String, ts: Long)

    /**
     * All readings whose startdate equals ts, by day and then by id, since startdate marks a run.
     */
    @Query("select * from readingplans_daysdetails_and_status where startdate = :ts order by day, id")
    fun getAlldetailsAboutTimestamps(ts: Long): List<readingplans_daysdetails_and_status>

    /**
     * Only rows already completed are deleted. An active run with the same startdate stays.
     */
    @Query("delete from readingplans_daysdetails_and_status where startdate = :ts and plan_endtimemills != 0")
    fun deleteCompletedReadingPlans(ts: Long)

    // the days of the active run whose readings are all read
    @Query("select day from readingplans_daysdetails_and_status where planId = :planId and plan_endtimemills = 0 group by day having min(completed_status) = 1")
    fun find_filleddays(planId: String): List<Int>
}
