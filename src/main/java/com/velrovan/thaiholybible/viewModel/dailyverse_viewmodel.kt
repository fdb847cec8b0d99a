/*
 * Gives the daily verse screens the stored verses: the whole list, the row for one timestamp, the
 * rows between two timestamps, a bulk insert, and clearing everything.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.dailyverseEntity
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The daily verses kept on the device (dailyverse_table), one row a day.
 */
class dailyverse_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).dailyverseEntity_Dao()

    val dailyverseState: List<dailyverseEntity>? get() = dao.getDailyVerseList()

    /**
     * The property above already owns the JVM getter getDailyverseState(), so this function is
     * exposed to Java as dailyverseList. Both run the same query, but only the property's type
     * allows null.
     */
    @JvmName("dailyverseList")
    fun getDailyverseState(): List<dailyverseEntity> = dao.getDailyVerseList()

    /**
     * The return type is nullable, so a caller has to handle a timestamp with no stored day.
     */
    fun getParticuarTimeStamp(timeStamp: Long): dailyverseEntity? = dao.getParticuarTimeStamp(timeStamp)

    fun insertDailyverseData(data: List<dailyverseEntity>) = dao.insertDailyverseData(data)

    fun clearAll() = dao.clearAll()

    fun NotificationHistoryHandle(startTimeStamp: Long, endTimeStamp: Long): List<dailyverseEntity> =
        dao.NotificationHistoryHandle(startTimeStamp, endTimeStamp)
}
