/*
 * Handles the OK action on a reading plan reminder notification. It reads the reminder entity
 * under the key task_info, marks it completed, saves it on a background coroutine and dismisses
 * the notification. ReminderAlarmReceiver builds this intent with the same key and posts the
 * notification under the entity id.
 */
package com.velrovan.thaiholybible.readingplan_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.databases.bibleDatabase

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BroadcastReceiver::class)
class OnCompletedBroadcastReceiver : Hilt_OnCompletedBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        try {

            val db = bibleDatabase.getInstance(context!!)

            val reminderEntity = intent?.getSerializableExtra("task_info") as? readingplan_reminder_Entity
            // The status is set before the coroutine starts, so the update writes the completed
            // flag.
            reminderEntity?.status = true

            CoroutineScope(Dispatchers.IO).launch {
                reminderEntity?.let {
                    db.readingplanreminderdao().updatestaus(it)
                }
            }
            reminderEntity?.let {
                // The tag is null because ReminderAlarmReceiver posts the notification with the id
                // alone, and a cancel must match both tag and id.
                NotificationManagerCompat.from(context).cancel(null, it.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
