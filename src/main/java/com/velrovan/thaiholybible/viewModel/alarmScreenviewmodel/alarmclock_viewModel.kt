package com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The alarms of the alarm clock (alarmclock_dao). The day lists hold the active alarms that
 * repeat on that day.
 */
class alarmclock_viewModel(application: Application) : AndroidViewModel(application) {
    private val alarmDao = bibleDatabase.getInstance(application).alarmclockDao()

    fun addNewAlarm(alarm: alarmclockentity) = alarmDao.addNewAlarm(alarm)

    fun updateAlarm(alarm: alarmclockentity) = alarmDao.updateAlarm(alarm)

    fun showAllAlarmdatas(): List<alarmclockentity> = alarmDao.showAllAlarms()

    fun getActiveAlarms(active: Boolean): List<alarmclockentity> = alarmDao.getActiveAlarms(active)

    fun getActiveAlarmList(active: Boolean): List<alarmclockentity> = alarmDao.getActiveAlarmList(active)

    fun getMondayActiveAlarmList(active: Boolean, isRepeated: Boolean) =
        alarmDao.getMondayActiveAlarmList(active, isRepeated).filter { it.isAlarmActive }

    fun getTuedayActiveAlarmList(active: Boolean, isRepeated: Boolean) =
        alarmDao.getTuedayActiveAlarmList(active, isRepeated).filter { it.isAlarmActive }

    fun getWeddayActiveAlarmList(active: Boolean, isRepeated: Boolean) =
        alarmDao.getWeddayActiveAlarmList(active, isRepeated).filter { it.isAlarmActive }

    fun getthusdayActiveAlarmList(active: Boolean, isRepeated: Boolean) =
        alarmDao.getthusdayActiveAlarmList(active, isRepeated).filter { it.isAlarmActive }

    fun getfridayActiveAlarmList(active: Boolean, isRepeated: Boolean) =
        alarmDao.getfridayActiveAlarmList(active, isRepeated).filter { it.isAlarmActive }

    fun getsatdayActiveAlarmList(active: Boolean, isRepeated: Boolean) =
        alarmDao.getsatdayActiveAlarmList(active, isRepeated).filter { it.isAlarmActive }

    fun getSundayActiveAlarmList(active: Boolean, isRepeated: Boolean) =
        alarmDao.getSundayActiveAlarmList(active, isRepeated).filter { it.isAlarmActive }

    fun getNonRepeatingObjects(isRepeat: Boolean, now: Long, isActive: Boolean) =
        alarmDao.getNonRepeatingObjects(isRepeat, now, isActive)

    // sets every alarm whose active flag is whereActive to active
    fun disableAllActivieAlarm(active: Boolean, whereActive: Boolean) = alarmDao.disableAllActivieAlarm(whereActive, active)

    fun enableListOfSelectAlarm(enable: Boolean, timestamps: List<Long>) =
        alarmDao.enableListOfSelectAlarm(enable, timestamps.toList())

    fun deleteSelectedAlarm(timestamps: List<Long>) = alarmDao.deleteSelectedAlarm(timestamps.toList())

    fun getAllReapeatTimeStamp(timestamp: Long) = alarmDao.getAllReapeatTimeStamp(timestamp)

    fun getSameTypeData(isActive: Boolean, hour: Int, minute: Int) = alarmDao.getSameTypeData(isActive, hour, minute)

    fun isAnyRepeatAlarmisAvilableOntime(isActive: Boolean, hour: Int, minute: Int, isRepeat: Boolean, id: Int) =
        alarmDao.isAnyRepeatAlarmisAvilableOntime(hour, minute, isRepeat, id)
}
