/*
 * Holds the flag for the exact-alarm permission popup and checks whether exact alarms may be
 * scheduled. Below Android 12 the answer is always true; from then on AlarmManager decides.
 */
package com.velrovan.thaiholybible.view

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableStateOf

// Shown when the exact-alarm permission is off, so reminders and the alarm clock cannot ring.
val alarmdisbalepopup = mutableStateOf(false)

// From Android 12 exact alarms (daily verse, reminders, the alarm clock) need the user's permission.
fun canExactAlarmsBeScheduled(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

@JvmName("canExactAlarmsBeScheduledOn")
fun Context.canExactAlarmsBeScheduled() = canExactAlarmsBeScheduled(this)
