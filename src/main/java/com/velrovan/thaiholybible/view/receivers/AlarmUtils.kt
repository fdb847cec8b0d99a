/*
 * Schedules the single broadcast that wakes AlarmReceiver. Both methods build the same
 * PendingIntent, with request code 100 and the same target, so each alarm they schedule replaces
 * any pending one. Each alarm fires once, and repetition comes from the receiver scheduling the
 * next one every time it fires. initRepeatingAlarm pushes past times a day ahead, while
 * ImediateAction uses the time as given and records that a time was set.
 */
package com.velrovan.thaiholybible.view.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.velrovan.thaiholybible.view.canExactAlarmsBeScheduled as canExactAlarmsBeScheduled_
import com.velrovan.thaiholybible.view.utils

import java.util.Calendar
import java.util.concurrent.TimeUnit

class AlarmUtils(context: Context) {

    private var mContext: Context = context
    private var alarmMgr: AlarmManager? = null

    init {
        alarmMgr = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    fun initRepeatingAlarm(calendar: Calendar,context: Context) {
        val intent = Intent(mContext, AlarmReceiver::class.java)
            val alarmIntent = PendingIntent.getBroadcast(
            mContext,
            100,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        calendar.set(Calendar.SECOND, 0)
        val calendar_ = Calendar.getInstance()
        val timeInMillis = calendar.timeInMillis
        // For example, a target of 08:00 today checked at 09:15 is in the past, so the alarm goes
        // to 08:00 tomorrow, which is 24 hours later in milliseconds.
        val time: Long = if (calendar_.timeInMillis > timeInMillis) {
            timeInMillis + TimeUnit.DAYS.toMillis(1)
        } else {
            calendar.timeInMillis
        }
        // When the exact-alarm check returns false, nothing is scheduled and no error is raised.
        if (canExactAlarmsBeScheduled_(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                alarmMgr?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            } else {
                alarmMgr?.set(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            }
        }

    }
    fun ImediateAction(calendar: Calendar,context: Context) {

        val intent = Intent(mContext, AlarmReceiver::class.java)
        val alarmIntent = PendingIntent.getBroadcast(
            mContext,
            100,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        calendar.set(Calendar.SECOND, 0)
        val time: Long = calendar.timeInMillis
        println("Notification TimeSet $time")
        if (canExactAlarmsBeScheduled_(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                alarmMgr?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent)
                // The NOTIFICATIONTIMESET flag is written only inside the exact-alarm branch,
                // after the alarm has been requested.
                utils.sharedHelper.putBoolean(context, "NOTIFICATIONTIMESET", true)
            } else {
                alarmMgr?.set(AlarmManager.RTC_WAKEUP, time, alarmIntent)
                utils.sharedHelper.putBoolean(context, "NOTIFICATIONTIMESET", true)
            }
        }
    }
}
