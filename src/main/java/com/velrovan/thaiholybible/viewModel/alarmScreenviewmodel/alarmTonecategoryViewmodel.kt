/*
 * Fetches the backend's list of alarm tones and stores its categories and tones in Room, then
 * answers category questions from the stored copy. A caller typically sends the Call from
 * alarmtonelist() and, once the reply arrives, passes its body to insertTones.
 */
package com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.alarmtone.alarmtonelist
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmTonecategoryEntity
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.repository.api_rep.alarmtone_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

// The categories of the alarm tones (alarmtone_dao), and the backend's list of tones.
class alarmTonecategoryViewmodel(application: Application) : AndroidViewModel(application) {
    private val toneDao = bibleDatabase.getInstance(application).alarmtoneDao()
    private val alarmtoneRep = alarmtone_rep()

    /**
     * Blocks until alarmtone_rep has built the Call and returns it unsent.
     */
    fun alarmtonelist(): Call<alarmtonelist> = runBlocking { alarmtoneRep.alarmtonelist() }

    // keeps the backend's tones, so the tone sheet shows them without a connection too
    fun insertTones(list: alarmtonelist) {
        // Categories are written before the tones, using the two lists of the same reply.
        toneDao.insertCategories(list.categories)
        toneDao.insertTones(list.tones)
    }

    fun getAllCategories(): List<alarmTonecategoryEntity> = toneDao.getAllCategories()

    /**
     * True when a category with this id has been stored.
     */
    fun checkIfTheCategoryIdAvilable(categoryId: String): Boolean = toneDao.checkIfTheCategoryIdAvilable(categoryId)
}
