/*
 * Reads and writes the alarm clock's alarms in Room. The per-day lists come from the dao and are
 * then filtered to alarms whose isAlarmActive is true. isDayTakenAt chooses the day's dao check
 * and uses the variant without an id for an alarm that is new. The bulk methods act on alarms
 * chosen by their timestamps.
 */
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
    /**
     * Every query goes through this dao on the calling thread.
     */
    private val alarmDao = bibleDatabase.getInstance(application).alarmclockDao()

    fun addNewAlarm(alarm: alarmclockentity) = alarmDao.addNewAlarm(alarm)

    fun updateAlarm(alarm: alarmclockentity) = alarmDao.updateAlarm(alarm)

    fun showAllAlarmdatas(): List<alarmclockentity> = alarmDao.showAllAlarms()

    fun getActiveAlarms(active: Boolean): List<alarmclockentity> = alarmDao.getActiveAlarms(active)

    fun getActiveAlarmList(active: Boolean): List<alarmclockentity> = alarmDao.getActiveAlarmList(active)

    /**
     * The filter keeps only alarms with isAlarmActive set, whatever value of active was passed to
     * the dao.
     */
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

    /**
     * Passes the repeat flag, the current time and the active flag to the dao, which picks the
     * non-repeating alarms.
     */
    fun getNonRepeatingObjects(isRepeat: Boolean, now: Long, isActive: Boolean) =
        alarmDao.getNonRepeatingObjects(isRepeat, now, isActive)

    // sets every alarm whose active flag is whereActive to active
    fun disableAllActivieAlarm(active: Boolean, whereActive: Boolean) = alarmDao.disableAllActivieAlarm(whereActive, active)

    /**
     * toList() hands the dao its own copy of the timestamp list.
     */
    fun enableListOfSelectAlarm(enable: Boolean, timestamps: List<Long>) =
        alarmDao.enableListOfSelectAlarm(enable, timestamps.toList())

    /**
     * Alarms are chosen by timestamp, so every alarm whose timestamp is in the list is deleted.
     */
    fun deleteSelectedAlarm(timestamps: List<Long>) = alarmDao.deleteSelectedAlarm(timestamps.toList())

    /**
     * Looks up alarms by this timestamp.
     */
    fun getAllReapeatTimeStamp(timestamp: Long) = alarmDao.getAllReapeatTimeStamp(timestamp)

    /**
     * Finds the primary id of the alarm with this timestamp.
     */
    fun getPrimaryId(timestamp: Long) = alarmDao.getPrimaryId(timestamp)

    /**
     * Whether another active repeating alarm rings on this day ("Mon".."Sun") at hour:minute; id
     * is the alarm being edited (left out of the comparison), null for a new one.
     */
    fun isDayTakenAt(day: String, hour: Int, minute: Int, id: Int?): Boolean = when (day) {
        "Mon" -> if (id == null) alarmDao.isMondayEnableForthisTimewithoutId(true, hour, minute, true, true)
        else alarmDao.isMondayEnableForthisTime(true, hour, minute, true, true, id)
        "Tue" -> if (id == null) alarmDao.isTuedayEnableForthisTimewithoutId(true, hour, minute, true, true)
        else alarmDao.isTuedayEnableForthisTime(true, hour, minute, true, true, id)
        "Wed" -> if (id == null) alarmDao.isWeddayEnableForthisTimewithoutId(true, hour, minute, true, true)
        else alarmDao.isWeddayEnableForthisTime(true, hour, minute, true, true, id)
        "Thu" -> if (id == null) alarmDao.isThusdayEnableForthisTimewithoutId(true, hour, minute, true, true)
        else alarmDao.isThusdayEnableForthisTime(true, hour, minute, true, true, id)
        "Fri" -> if (id == null) alarmDao.isFridayEnableForthisTimewithoutId(true, hour, minute, true, true)
        else alarmDao.isFridayEnableForthisTime(true, hour, minute, true, true, id)
        "Sat" -> if (id == null) alarmDao.issatdayEnableForthisTimewithoutId(true, hour, minute, true, true)
        else alarmDao.issatdayEnableForthisTime(true, hour, minute, true, true, id)
        else -> if (id == null) alarmDao.isSundayEnableForthisTimewithoutId(true, hour, minute, true, true)
        else alarmDao.isSundayEnableForthisTime(true, hour, minute, true, true, id)
    }

    /**
     * Finds alarms with this active flag at the same hour and minute.
     */
    fun getSameTypeData(isActive: Boolean, hour: Int, minute: Int) = alarmDao.getSameTypeData(isActive, hour, minute)

    /**
     * The dao is given hour, minute, isRepeat and id; isActive is not passed on.
     */
    fun isAnyRepeatAlarmisAvilableOntime(isActive: Boolean, hour: Int, minute: Int, isRepeat: Boolean, id: Int) =
        alarmDao.isAnyRepeatAlarmisAvilableOntime(hour, minute, isRepeat, id)
}
