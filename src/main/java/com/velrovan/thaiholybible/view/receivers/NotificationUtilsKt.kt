/*
 * Posts one high-priority verse notification and provides a helper that returns the time one day
 * back. NotificationComponent puts the verse position into MainActivity extras and wraps that
 * intent in a PendingIntent. A random request code is used both for the PendingIntent and as the
 * notification id. On API 26 and up it first creates a new channel whose id is the app name
 * without spaces plus the current millis. The builder then posts to that same id through the
 * shared channelname value. That value must therefore be set before the channel and the builder
 * read it.
 */
@file:JvmName("NotificationUtilsKt")

package com.velrovan.thaiholybible.view.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.channelname
import com.velrovan.thaiholybible.view.utils

import java.util.Calendar
import java.util.Random

fun NotificationComponent(
    mContext: Context,
    booknumNew: String,
    chapternumnumNew: String,
    versenumNew: String,
    verseisNew: String,
    verseTitle: String
) {
    val notifyIntent = Intent(mContext, MainActivity::class.java)
    // Each number is parsed and lowered by one, so "3" becomes "2"; a non-numeric string becomes
    // -1 - 1 = -2.
    notifyIntent.putExtra("booknum", "${(booknumNew.toIntOrNull() ?: -1) - 1}")
    notifyIntent.putExtra("chapternum", "${(chapternumnumNew.toIntOrNull() ?: -1) - 1}")
    notifyIntent.putExtra("versenum", "${(versenumNew.toIntOrNull() ?: -1) - 1}")
    notifyIntent.putExtra("notification_content", "0")
    notifyIntent.putExtra("notificationType", "0")

    // A random code keeps PendingIntents with different extras apart. Because it is also the
    // notification id, a new notification replaces an older one only when the codes happen to
    // match.
    val requestCode = Random().nextInt()
    Log.i("SellerFirebaseService ", "requestCode::$requestCode")

    // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already exists.
    // FLAG_IMMUTABLE meets the mutability flag requirement on API 31 and up.
    val intent =
        PendingIntent.getActivity(
            mContext, requestCode, notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    // channelname gets a new millisecond value on each call, so every notification gets its own
    // channel id.
    channelname = Calendar.getInstance().timeInMillis.toString()
    val att = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build()

    val mNotificationManager =
        mContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26. Below that, the sound and priority set on the
    // builder apply instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val id: String = mContext.getResources().getString(R.string.app_name)
            .replace(" ", "") + channelname

        val name: CharSequence = mContext.getResources().getString(R.string.app_name)
            .replace(" ", "") + channelname

        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(id, name, importance)

        // Configure the notification channel.
        mChannel.setDescription(verseisNew)
        mChannel.enableLights(true)
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        mChannel.setLightColor(Color.RED)
        mChannel.enableVibration(true)
        // When the preference is true, the system default notification sound is used; otherwise
        // the bundled raw sound is played.
        mChannel.setSound(
            if (utils.sharedHelper.getBoolean(mContext, "Notification_Custome_Sound_off")) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.notificationsound)
            },
            att
        )
        mChannel.setVibrationPattern(
            longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        )
        // A channel's sound and vibration cannot be changed after it is created, so the fresh id
        // per call lets the current sound preference take effect.
        mNotificationManager.createNotificationChannel(mChannel)
    }
    val notificationBuilder = NotificationCompat.Builder(
        mContext,
        mContext.getResources().getString(R.string.app_name) + channelname
    )

    val mBuilder = notificationBuilder

        .setContentTitle(verseTitle)
        .setSmallIcon(R.drawable.playstoreicon)
        .setAutoCancel(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(verseisNew))
        .setSound(
            if (utils.sharedHelper.getBoolean(mContext, "Notification_Custome_Sound_off")) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.notificationsound)
            }
        )
        .setColor(Color.parseColor("#ECE36D"))
        .setContentIntent(intent)

    // This replaces the constructor's channel id, which still had its spaces, with the
    // space-stripped id that matches the created channel.
    mBuilder.setChannelId(mContext.getResources().getString(R.string.app_name)
        .replace(" ", "") + channelname)
    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)

    mNotificationManager.notify(requestCode /* ID of notification */, notificationBuilder.build())

}


/**
 * Returns now minus one calendar day in millis. Calendar.add moves across month boundaries, so on
 * March 1 it lands on the last day of February.
 */
fun previousdaytimestamp_remove(): Long {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    return calendar.timeInMillis
}
