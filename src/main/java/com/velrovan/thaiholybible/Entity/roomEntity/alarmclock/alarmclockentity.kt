/*
 * Defines the stored form of one alarm. The constructor parameters are its columns. The vars in
 * the body are set up from those parameters each time an instance is built. Because those vars sit
 * outside the primary constructor, a data class copy() builds them again from their initialisers.
 * They also take no part in equals, hashCode or toString.
 */
package com.velrovan.thaiholybible.Entity.roomEntity.alarmclock

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One alarm of the alarm clock. timestamp is the time it was set for (its identity in the list),
 * hour and minite its time of day (24-hour), mon..sun the days a repeating alarm rings on.
 * notfication_id is the id again (the request code of its system alarm and notification);
 * start_timesTamp is when it was saved; <day>_enable marks the day as a repeating one.
 */
@Entity(tableName = "alarm_table")
data class alarmclockentity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "endtime_timestamp") val timestamp: Long,
    @ColumnInfo(name = "hours") val hour: Int,
    val minite: Int,
    @ColumnInfo(name = "active") val isAlarmActive: Boolean,
    val alarmTitle: String,
    val isSnoozeEnable: Boolean,
    val snoozeTime: Int,
    @ColumnInfo(name = "is_repeating") val isRepeatEnable: Boolean,
    @ColumnInfo(name = "is_monday") val mon: Boolean,
    @ColumnInfo(name = "is_tuesday") val tue: Boolean,
    @ColumnInfo(name = "is_wednesday") val wed: Boolean,
    @ColumnInfo(name = "is_thusday") val thu: Boolean,
    @ColumnInfo(name = "is_friday") val fri: Boolean,
    @ColumnInfo(name = "is_satday") val sat: Boolean,
    @ColumnInfo(name = "is_sunday") val sun: Boolean,
    val empojiIndex: Int,
    val setBeforeNotification: Int,
    val alarmSound: String,
    val isVibrationEnable: Boolean,
) : Serializable {
    /**
     * Set from the id passed to the constructor. Assigning it later leaves id unchanged, and id
     * keeps whatever value it was built with.
     */
    var notfication_id: Int = id
    /**
     * Takes the clock time whenever an instance is built, so copy() gives a new instance a new
     * time.
     */
    var start_timesTamp: Long = System.currentTimeMillis()
    /**
     * All seven day flags start as isRepeatEnable, whatever mon..sun say. A repeating alarm starts
     * with all seven true, and a one-time alarm with all seven false.
     */
    var monday_enable: Boolean = isRepeatEnable
    var tuesday_enable: Boolean = isRepeatEnable
    var wednesday_enable: Boolean = isRepeatEnable
    var thusday_enable: Boolean = isRepeatEnable
    var friday_enable: Boolean = isRepeatEnable
    var satday_enable: Boolean = isRepeatEnable
    var sunday_enable: Boolean = isRepeatEnable
}
