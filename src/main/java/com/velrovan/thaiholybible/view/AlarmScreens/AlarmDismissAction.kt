/*
 * Handles dismissing a ringing alarm: updates the stored alarm, stops vibration and sound, cancels
 * the scheduled alarm, and for repeating alarms schedules the next day's ring. It then restores
 * the window and navigates away. It implements () -> Unit, so an instance can be passed wherever a
 * plain callback is expected. The vibrator and media player are shared top-level objects, not
 * owned by this class.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.dao.alarmclock_dao
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.alarm_AlarmUtils
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.mediaPlayer_alarm
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.vibrator
import com.velrovan.thaiholybible.view.utils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlarmDismissAction(
    private val restrictcycle: MutableState<Boolean>,
    private val alarmData: alarmclockentity?,
    private val databaseHelper: alarmclock_dao,
    private val mainActivity: MainActivity,
    private val alarmUtils: alarm_AlarmUtils,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        // Set first, before any database, sound or alarm work runs.
        restrictcycle.value = true
        if (alarmData != null) {
            if (!alarmData.isRepeatEnable) {
                // Only one-shot alarms update their row here. Repeating alarms keep their row as
                // it is.
                databaseHelper.whenNotificationTrigger(alarmData.id, false)
            }
        }
        // The vibrator may be null, so the safe call simply skips cancelling when there is none.
        vibrator?.cancel()
        // Both branches do the same thing: stop the shared player only if it is playing, whether
        // or not the alarm has its own sound.
        if (alarmData != null && !alarmData.alarmSound.isNullOrEmpty()) {
            if (mediaPlayer_alarm.isPlaying) {
                mediaPlayer_alarm.stop()
            }
        } else {
            if (mediaPlayer_alarm.isPlaying)
                mediaPlayer_alarm.stop()
        }

        if (alarmData != null) {
            if (alarmData.isRepeatEnable == false) {
                cancelAlarm(mainActivity, alarmData.id)
            } else {
                // The existing alarm is cancelled even for repeating alarms, so the reschedule
                // below replaces it rather than adding a second one.
                cancelAlarm(mainActivity, alarmData.id)

                // Reschedule the repeating alarm for the same time tomorrow
                try {
                    // The time is read again from the database by id, not from alarmData. Any
                    // exception in this block is printed and swallowed, leaving the alarm
                    // cancelled while navigation still runs.
                    val calendar =
                        databaseHelper.getDetailsById(alarmData.id)
                    val timeInMillis = calendar.timestamp
                    // HH gives 00–23 in the default time zone. Only hour and minute are carried
                    // over from the stored timestamp.
                    val chour = SimpleDateFormat("HH").format(timeInMillis)
                    val cminute = SimpleDateFormat("mm").format(timeInMillis)
                    // Calendar is lenient by default, so adding one day rolls over correctly.
                    // Example: dismissing on Jan 31 with a stored time of 07:30 yields Feb 1
                    // 07:30:00.
                    val alarmCalendar = Calendar.getInstance().apply {
                        set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 1)
                        set(Calendar.HOUR_OF_DAY, chour.toInt())
                        set(Calendar.MINUTE, cminute.toInt())
                        set(Calendar.SECOND, 0)
                    }
                    alarmUtils.initRepeatingAlarm(alarmCalendar, mainActivity, calendar)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // The window and navigation work runs in a coroutine on the caller's scope. It follows
        // that scope's dispatcher and may finish after invoke returns.
        scope.launch {
            WindowCompat.setDecorFitsSystemWindows(mainActivity.window, true)
            mainActivity.window.statusBarColor =
                Color.parseColor(
                    (if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                    else (utils.sharedHelper.getString(
                        mainActivity,
                        utils.theme
                    ))) //theme_color
                )
            // The rule is the same as the other alarm screens: pop back one entry only when both
            // back strings are set and neither special case applies, otherwise go home.
            if (!utils.screenBackCondition.isNullOrEmpty() && !utils.screenBackHandler.isNullOrEmpty()) {
                if (utils.readingplanScreenHandler == "Menu" || utils.screenBackCondition == "SplashScreen") {
                    navigateBackToHomeScreen(navController)
                } else
                    navigateBack(navController)
            } else
                navigateBackToHomeScreen(navController)
        }
    }
}
