/*
 * Stores reminder rows for reading plans, possibly several per plan. It checks for a plan, lists
 * the plan's row ids, reads its time, inserts a row, and deletes by row id.
 */
package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity

// The daily reminders of the reading plans (readingplan_reminder_dao).
class readingplan_reminder_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplanreminderdao()

    fun checkiftheplanidisThere(planId: String): Boolean = dao.checkiftheplanidisThere(planId)
    /**
     * Returns the Int row ids. deletereadingplandata takes them one at a time to clear a plan's
     * reminders.
     */
    fun getidsfortheplans(planId: String): List<Int> = dao.getidsfortheplans(planId)
    /**
     * The result is non-null, so call this after checkiftheplanidisThere confirms the plan.
     */
    fun getplantime(planId: String): readingplan_reminder_Entity = dao.getplantime(planId)
    fun insertreadingplanreminderEntity(entity: readingplan_reminder_Entity) = dao.insertreadingplanreminderEntity(entity)
    fun deletereadingplandata(id: Int) = dao.deletereadingplandata(id)
}
