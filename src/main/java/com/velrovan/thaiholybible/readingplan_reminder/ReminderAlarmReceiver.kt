/*
 * Posts a reading plan reminder notification when a scheduled alarm fires. It reads the reminder
 * entity under task_info and builds a tap intent that opens MainActivity with the plan's details
 * as extras. It also adds an OK action that sends the same entity to OnCompletedBroadcastReceiver,
 * which marks the reminder done. The notification is posted under the reminder id, and that is the
 * id the OK handler cancels. Nothing is posted when sharedHelper's boolean for key "2" is true.
 */
package com.velrovan.thaiholybible.readingplan_reminder

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BroadcastReceiver::class)
class ReminderAlarmReceiver : Hilt_ReminderAlarmReceiver() {
    /**
     * The field is assigned afresh on each onReceive call rather than kept between alarms.
     */
    var notificationManager: NotificationManagerCompat? = null

    override fun onReceive(context: Context?, reminderIntent: Intent?) {
        super.onReceive(context, reminderIntent)
        // The safe cast gives null when the extra is missing, but the id and planday accesses
        // further down need a non-null entity.
        val taskInfo = reminderIntent?.getSerializableExtra("task_info") as? readingplan_reminder_Entity
        val sharedHelper = utils.sharedHelper
        if (!sharedHelper.getBoolean(context!!, "2")){
            val contentIntent = Intent(context, MainActivity::class.java).apply {
                if (taskInfo != null) {
                    putExtra("planImage",taskInfo.planImage)
                    putExtra("planid",taskInfo.planid)
                    putExtra("planDaysCount",taskInfo.planDaysCount)
                    putExtra("categoryId",taskInfo.categoryId)
                    putExtra("categoryTitle",taskInfo.categoryTitle)
                    putExtra("planName",taskInfo.planName)
                    putExtra("planPublisherName",taskInfo.planPublisherName)
                    putExtra("planPublisherSiteLink",taskInfo.planPublisherSiteLink)
                    putExtra("planDescription",taskInfo.planDescription)
                    putExtra("planday",taskInfo.planday)
                }

            }
            // With SINGLE_TOP, a MainActivity that is already on top receives these extras through
            // onNewIntent instead of a new instance being stacked.
            contentIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this
            // request code, so a reused id carries the current plan's details.
            val contentPendingIntent = PendingIntent.getActivity(
                context,
                taskInfo?.id!!, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val intent = Intent(context, OnCompletedBroadcastReceiver::class.java).apply {
                putExtra("task_info", taskInfo)
            }
            // This shares its request code with the content intent, but an activity PendingIntent
            // and a broadcast PendingIntent remain distinct.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                taskInfo?.id!!, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val action =
                NotificationCompat.Action.Builder(
                    R.drawable.playstoreicon,
                    context.getString(android.R.string.ok),
                    pendingIntent
                )
                    .build()

            // The channel id to_do_list must already exist on API 26 and up for the notification
            // to appear. The text adds one to planday, so a stored day of 0 shows as the
            // notification_day string followed by 1.
            val notification = NotificationCompat.Builder(context, "to_do_list")
                .setContentTitle(taskInfo?.planName)
                .setContentText(context?.resources?.getString(R.string.notification_day) + " " + ((taskInfo?.planday!!.toInt()) + 1))
                // Show the application icon in the status bar
                .setSmallIcon(R.drawable.playstoreicon)
                .setAutoCancel(true)
                // Set the priority high for immediate notification
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentPendingIntent)
                .addAction(action)
                .build()

            notificationManager = NotificationManagerCompat.from(context!!)
            notificationManager?.notify(taskInfo.id, notification)
        }
    }


}
