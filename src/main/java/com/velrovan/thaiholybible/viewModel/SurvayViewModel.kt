/*
 * Keeps the surveys the app has shown in Room, one row per survey id, and lets callers read,
 * insert, update and mark them as submitted.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.survaytable
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The surveys the app has offered, one row a survey.
 */
class SurvayViewModel(application: Application) : AndroidViewModel(application) {
    private val survayDao = bibleDatabase.getInstance(application).survayDao()

    /**
     * Returns null when no survey has this id.
     */
    fun getSurvayDetails(id: Long): survaytable? = survayDao.getSurvayDetails(id)

    fun insertSurvayData(survaytable: survaytable) = survayDao.insertSurvayData(survaytable)

    fun updateSurvayData(survaytable: survaytable) = survayDao.updateSurvayData(survaytable)

    /**
     * Passes the submit value and survey id to the dao's bulk update.
     */
    fun ChangeAllSurvayToCompleted(submit: Int, id: Long) = survayDao.ChangeAllSurvayToCompleted(submit, id)

    fun currentSurvayId(): Long = survayDao.currentSurvayId()
}
