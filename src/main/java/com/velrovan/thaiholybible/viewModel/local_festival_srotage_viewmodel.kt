/*
 * Queries the stored calendar festivals: those of one year and type, and whether a given date
 * holds a festival.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The calendar's festivals, kept in dao.local_festival_storage_dao.
 */
class local_festival_srotage_viewmodel(application: Application) : AndroidViewModel(application) {
    private val festivalDao = bibleDatabase.getInstance(application).festivalDao()

    fun samplewuery(year: String, type: String) = festivalDao.samplewuery(year, type)

    /**
     * The date arrives as a Long and goes unchanged into the DAO query.
     */
    fun isavaiableFestivalDate(festiveldate: Long): Boolean = festivalDao.isavaiableFestivalDate(festiveldate)
}
