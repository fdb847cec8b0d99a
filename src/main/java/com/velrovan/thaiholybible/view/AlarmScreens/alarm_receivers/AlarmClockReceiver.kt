package com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import java.io.File
import java.text.SimpleDateFormat

/**
 * Rings an alarm of the alarm clock when it comes due: plays its tone (its downloaded tone, else
 * the device's alarm sound) in a loop, vibrates if the alarm says so, and opens the app with the
 * alarm as "alarmIsTrigger", which shows alarmTriggerScreen. ACTION_BEFORE only tells of the
 * coming alarm. An alarm switched off or deleted meanwhile does nothing.
 */
class AlarmClockReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra(ALARM_ID, 0)
        val alarm = bibleDatabase.getInstance(context).alarmclockDao().getActiveAlarms(true).find { it.id == id } ?: return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("alarmIsTrigger", alarm)
        val time = SimpleDateFormat("hh:mm a").format(alarm.timestamp)
        if (intent.action == ACTION_BEFORE) {
            notify(context, alarm, time, launch, false)
            return
        }
        mediaPlayer_alarm.release()
        mediaPlayer_alarm = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build())
            val tone = File(context.obbDir, "AlarmTone/${alarm.alarmSound}.mp3")
            setDataSource(context, if (alarm.alarmSound.isNotEmpty() && tone.exists()) Uri.fromFile(tone)
            else RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
            isLooping = true
            prepare()
            start()
        }
        if (alarm.isVibrationEnable) {
            vibrator = context.getSystemService(Vibrator::class.java)
            vibrator?.vibrate(longArrayOf(0, 1000, 1000), 0)
        }
        notify(context, alarm, time, launch, true)
        context.startActivity(launch)
    }

    // The alarm's notification (id = the alarm's id); while it rings it opens the app full screen.
    private fun notify(context: Context, alarm: alarmclockentity, time: String, launch: Intent, ringing: Boolean) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_HIGH).setName("Alarm").build()
        )
        val open = PendingIntent.getActivity(context, alarm.id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.alarmicon)
            .setContentTitle(alarm.alarmTitle.ifEmpty { "Alarm" })
            .setContentText(if (ringing) time else "Upcoming alarm at $time")
            .setContentIntent(open)
            .setAutoCancel(true)
        if (ringing) builder.setFullScreenIntent(open, true).setCategory(NotificationCompat.CATEGORY_ALARM)
        manager.notify(alarm.id, builder.build())
    }

    companion object {
        const val ALARM_ID = "alarmId"
        const val ACTION_RING = "com.velrovan.thaiholybible.alarmclock.RING"
        const val ACTION_BEFORE = "com.velrovan.thaiholybible.alarmclock.BEFORE"
        private const val CHANNEL = "alarm_clock"
    }
}
