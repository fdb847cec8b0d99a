/*
 * Tracks the reading plans the user has started, with one row per reading, its read state, and the
 * plan's active or completed state and timestamps. Reads list all, active or completed rows.
 * Checks ask whether a plan is active, a verse is read, or a day or whole plan is done. Updates
 * mark a reading read or unread, complete a plan, or restart it with a new timestamp.
 */
package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status

// The readings of the started plans and their state (readingplans_daysdetails_dao).
class readingplans_daysdetails_and_status_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplansDaysdetailsDao()

    /**
     * The getter is renamed on the JVM so it does not clash with getAllplan() below. Both run the
     * same query, but only this one's type allows null.
     */
    @get:JvmName("allplanOrNull")
    val allplan: List<readingplans_daysdetails_and_status>? get() = dao.getAllplan()
    /**
     * Each read runs the query again, and the result may be null.
     */
    val completedPlanDetails: List<readingplans_daysdetails_and_status>? get() = dao.getCompletedPlanDetails()

    fun insertplandatas(entity: readingplans_daysdetails_and_status) = dao.insertplandatas(entity)
    fun getAllplan(): List<readingplans_daysdetails_and_status> = dao.getAllplan()
    fun getActiviePlanDetails(): List<readingplans_daysdetails_and_status> = dao.getActiviePlanDetails()
    fun ifThePlanisInActive(planId: String): Boolean = dao.ifThePlanisInActive(planId)
    /**
     * Runs the same DAO query as ifThePlanisInActive, so the two always agree.
     */
    fun checkIfThePlanIsAlreadyStarted(planId: String): Boolean = dao.ifThePlanisInActive(planId)
    fun findLastWorkingPlan(planId: String): Int = dao.findLastWorkingPlan(planId)
    fun checkIftheVerseisRead(planId: String, day: Int, book: String, chapter: String, verse: String): Boolean =
        dao.checkIftheVerseisRead(planId, day, book, chapter, verse)
    /**
     * Here day is a String, though the other methods take an Int. The return type is whatever the
     * DAO returns.
     */
    fun checkifThedayAllActivitysAreMarked(planId: String, day: String) = dao.checkifThedayAllActivitysAreMarked(planId, day)
    fun checkiftheAllplansAreCompleted(planId: String) = dao.checkiftheAllplansAreCompleted(planId)
    /**
     * Both update methods call one DAO update, passing 1 for read and 0 for unread, so the stored
     * state is an integer flag.
     */
    fun updateReadActivity(planId: String, day: Int, book: String, chapter: String, verse: String) =
        dao.updateActivity(planId, day, book, chapter, verse, 1)
    fun updateUnReadActivity(planId: String, day: Int, book: String, chapter: String, verse: String) =
        dao.updateActivity(planId, day, book, chapter, verse, 0)
    /**
     * Pass the timestamp along with the plan id. getAlldetailsAboutTimestamps and
     * deleteCompletedReadingPlans select rows by a timestamp too.
     */
    fun updatetoCompleteReading(planId: String, ts: Long) = dao.updatetoCompleteReading(planId, ts)
    /**
     * Takes the same arguments as updatetoCompleteReading but calls a different DAO update.
     */
    fun restart_plan(planId: String, ts: Long) = dao.restart_plan(planId, ts)
    fun getAlldetailsAboutTimestamps(ts: Long): List<readingplans_daysdetails_and_status> = dao.getAlldetailsAboutTimestamps(ts)
    fun deleteCompletedReadingPlans(ts: Long) = dao.deleteCompletedReadingPlans(ts)
    /**
     * Returns a list of Ints for the plan, straight from the DAO.
     */
    fun find_filleddays(planId: String): List<Int> = dao.find_filleddays(planId)
}
