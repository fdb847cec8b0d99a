/*
 * Handles each fired alarm. Unless notifications are switched off in shared preferences, it reads
 * the current hour, schedules the following alarm through NotificationTrigger and then builds
 * NotificationUtils.
 */
package com.velrovan.thaiholybible.view.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velrovan.thaiholybible.dao.dailyverseEntity_dao
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.view.utils

import java.util.Calendar

@SuppressLint("UnsafeProtectedBroadcastReceiver")
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, mIntent: Intent?) {
        if (context !== null) {
            // When the off flag is true nothing runs, so no further alarm is scheduled and the
            // chain of alarms stops.
            if (!utils.sharedHelper.getBoolean(
                    context, "Notification_Off_Object"
                )
            ) {
                val database: dailyverseEntity_dao =
                    bibleDatabase.getInstance(context).dailyverseEntity_Dao()
                // This is the local hour in the range 0 to 23, which NotificationTrigger compares
                // against the PartOfDay hours.
                val time: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                println("Comming Inside Alarm Recieve Called")
                NotificationTrigger(database, time, context)
                NotificationUtils(context)
            }
        }
    }
}
