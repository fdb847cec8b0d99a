/*
 * Stores each plan's daily readings as the backend sends them. Each reading is identified by plan,
 * day, book, chapter and verse, and can be inserted, updated, listed per plan or per plan and day,
 * or deleted per plan.
 */
package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity

// The readings of each plan's days as the backend lists them (planday_activity_dao).
class readingplanactivity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).plandayActivityDao()

    fun getplandayactivity_details(planId: String): List<planday_activity> = dao.getplandayactivity_details(planId)
    /**
     * Here day is an Int, while checkifThedayAllActivitysAreMarked in the status view model takes
     * it as a String.
     */
    fun getParticularPlanactivityandParticularday(planId: String, day: Int): List<planday_activity> =
        dao.getParticularPlanactivityandParticularday(planId, day)
    /**
     * A true result lets the caller choose updateplanbyday instead of insertplanactivitys.
     */
    fun checkifthePlandayisHere(planId: String, day: Int, book: String, chapter: String, verse: String): Boolean =
        dao.checkifThePlandayisHere(planId, day, book, chapter, verse)
    fun insertplanactivitys(entity: planday_activity) = dao.insertplanactivitys(entity)
    fun updateplanbyday(entity: planday_activity) = dao.updateplanbyday(entity)
    /**
     * Takes only the plan id, so it acts on every day of that plan at once.
     */
    fun deleteplandetails(planId: String) = dao.deleteplandetails(planId)
}
