package com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Vibrator
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import java.util.Calendar

// The tone of the alarm that rings; dismiss, snooze and switching the alarm off stop it.
var mediaPlayer_alarm: MediaPlayer = MediaPlayer()

// Vibrates while an alarm rings (when the alarm has vibration on).
var vibrator: Vibrator? = null

/**
 * Schedules the alarms of the alarm clock with AlarmManager. An alarm rings through
 * AlarmClockReceiver with its id as the request code; its snooze has a request code made from its
 * time and snooze minutes, and its notification before the alarm has the id and ACTION_BEFORE.
 */
class alarm_AlarmUtils(context: Context) {

    private val mContext: Context = context
    private val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Rings the alarm at the calendar's time.
    fun setAlarm(calendar: Calendar, alarm: alarmclockentity) {
        schedule(alarm.id, AlarmClockReceiver.ACTION_RING, calendar.timeInMillis, alarm.id)
    }

    /**
     * Rings a repeating alarm on the first of its days from the calendar's date on: from a Friday,
     * an alarm for Monday and Wednesday rings on Monday. Without any day it rings on that date.
     */
    fun initRepeatingAlarm(calendar: Calendar, context: Context, alarm: alarmclockentity) {
        // indexed by DAY_OF_WEEK - 1 (Sunday first)
        val days = listOf(alarm.sun, alarm.mon, alarm.tue, alarm.wed, alarm.thu, alarm.fri, alarm.sat)
        if (days.any { it }) {
            while (!days[calendar.get(Calendar.DAY_OF_WEEK) - 1]) calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        setAlarm(calendar, alarm)
    }

    // Rings the alarm again at the calendar's time.
    fun snoozeAlarm(calendar: Calendar, context: Context, alarm: alarmclockentity) {
        schedule(snoozeCode(alarm.snoozeTime, alarm.hour, alarm.minite), AlarmClockReceiver.ACTION_RING, calendar.timeInMillis, alarm.id)
    }

    fun cancelSnooze(context: Context, snoozeTime: Int, hour: Int, minite: Int) {
        alarmMgr.cancel(pendingIntent(snoozeCode(snoozeTime, hour, minite), AlarmClockReceiver.ACTION_RING, 0))
    }

    // Posts the notification of the alarm `minutes` before the calendar's time.
    fun setBeforeNotification(calendar: Calendar, minutes: Int, alarm: alarmclockentity) {
        schedule(alarm.id, AlarmClockReceiver.ACTION_BEFORE, calendar.timeInMillis - minutes * 60_000L, alarm.id)
    }

    fun cancelAlarm(id: Int) {
        alarmMgr.cancel(pendingIntent(id, AlarmClockReceiver.ACTION_RING, id))
    }

    fun cancelBeforeNotification(id: Int) {
        alarmMgr.cancel(pendingIntent(id, AlarmClockReceiver.ACTION_BEFORE, id))
    }

    private fun schedule(requestCode: Int, action: String, time: Long, alarmId: Int) {
        alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent(requestCode, action, alarmId))
    }

    private fun pendingIntent(requestCode: Int, action: String, alarmId: Int): PendingIntent =
        PendingIntent.getBroadcast(
            mContext, requestCode,
            Intent(mContext, AlarmClockReceiver::class.java).setAction(action)
                .putExtra(AlarmClockReceiver.ALARM_ID, alarmId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    // negative, so it never meets an alarm id
    private fun snoozeCode(snoozeTime: Int, hour: Int, minite: Int) = -((hour * 60 + minite) * 100 + snoozeTime) - 1
}

// Takes back the alarm's notification: the one shown and the one scheduled before the alarm.
fun removeNotification(context: Context, id: Int) {
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    alarm_AlarmUtils(context).cancelBeforeNotification(id)
}

// Takes back the notifications of the other active alarms at this time, so one alarm tells of it.
fun removeSameTimeNotification(context: Context, hour: Int, minite: Int, alarmViewModel: alarmclock_viewModel) {
    alarmViewModel.getSameTypeData(true, hour, minite).forEach { removeNotification(context, it.id) }
}
