package com.velrovan.thaiholybible.view.AlarmScreens

import android.content.Context
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.alarm_AlarmUtils
import java.util.Calendar

/**
 * Schedules the alarm at alarmTime (today's or tomorrow's hour:minite); a repeating alarm on the
 * first of its days from then on. With setBeforeNotification minutes, its notification comes
 * that long before.
 */
fun Context.setAlarm(
    hour: Int, minite: Int, context: Context, alarm: alarmclockentity, isRepeat: Boolean,
    setBeforeNotification: Int, alarmTime: Calendar
) {
    val alarmUtils = alarm_AlarmUtils(context)
    if (isRepeat) alarmUtils.initRepeatingAlarm(alarmTime, context, alarm) else alarmUtils.setAlarm(alarmTime, alarm)
    if (setBeforeNotification > 0) alarmUtils.setBeforeNotification(alarmTime, setBeforeNotification, alarm)
}

fun cancelAlarm(context: Context, id: Int) = alarm_AlarmUtils(context).cancelAlarm(id)
