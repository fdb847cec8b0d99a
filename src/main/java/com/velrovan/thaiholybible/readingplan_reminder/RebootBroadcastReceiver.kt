/*
 * Re-registers reading plan reminder alarms. onReceive asks the database for the reminders that
 * are active at the current time and hands each one to setAlarm. setAlarm schedules an alarm clock
 * that fires ReminderAlarmReceiver with the entity under task_info.
 */
package com.velrovan.thaiholybible.readingplan_reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.databases.bibleDatabase

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BroadcastReceiver::class)
class RebootBroadcastReceiver : Hilt_RebootBroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        try {
            val currentMillis = Calendar.getInstance().timeInMillis
            val db = context?.let { bibleDatabase.getInstance(it) }!!
            // This scope is not tied to the receiver, so the query and the scheduling may finish
            // after onReceive has returned.
            CoroutineScope(Dispatchers.Main).launch {
                val reminderList = db.readingplanreminderdao()
                    .getActiveAlarms(currentMillis)
                reminderList.forEach {
                    setAlarm(it, context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The reminder id is the request code, which gives each reminder its own PendingIntent.
     * Calling setAlarmClock again with an equal PendingIntent replaces that reminder's earlier
     * alarm instead of adding a second one.
     */
    internal fun setAlarm(taskInfo: readingplan_reminder_Entity, context: Context?) {

        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val alarmIntent = Intent(context, ReminderAlarmReceiver::class.java).let { intent ->
            intent.putExtra("task_info", taskInfo)
            PendingIntent.getBroadcast(
                context, taskInfo.id, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        // The system uses this intent to open MainActivity when the user taps the alarm clock
        // entry in its UI.
        val showIntent = Intent(context, MainActivity::class.java)
        val showPendingIntent = PendingIntent.getActivity(
            context,
            taskInfo.id,
            showIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // setAlarmClock fires at the exact wall-clock time in epoch milliseconds, even in idle
        // mode, and remindertimestamp must be non-null.
        alarmMgr.setAlarmClock(
            AlarmManager.AlarmClockInfo(
                taskInfo.remindertimestamp!!,
                showPendingIntent
            ), alarmIntent
        )

    }

}
