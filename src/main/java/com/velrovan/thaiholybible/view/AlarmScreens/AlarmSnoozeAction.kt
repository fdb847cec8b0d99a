/*
 * Snoozes a ringing alarm when invoked with no arguments. It sets the shared restrictCycle flag,
 * stops vibration and the shared alarm media player, and asks alarmUtils to reschedule alarmData
 * snoozeTime minutes from now. It then launches AlarmDismissBackAction in the given scope.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.alarm_AlarmUtils
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.mediaPlayer_alarm
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.vibrator
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class AlarmSnoozeAction(
    private val restrictCycle: Ref.ObjectRef<MutableState<Boolean>>,
    private val alarmData: alarmclockentity?,
    private val scope: CoroutineScope,
    private val alarmUtils: Ref.ObjectRef<alarm_AlarmUtils>,
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // The flag is set first, so whoever shares restrictCycle sees it before anything else
        // runs.
        restrictCycle.element.value = true
        // The vibrator is only cancelled when it exists and the device reports vibration hardware.
        if (vibrator != null && vibrator?.hasVibrator() == true) {
            vibrator?.cancel()
        }
        // Both branches do the same thing, so the player is stopped whenever it is playing,
        // whatever the alarm sound is.
        if (alarmData?.alarmSound.isNullOrEmpty() || alarmData == null) {
            if (mediaPlayer_alarm.isPlaying) {
                mediaPlayer_alarm.stop()
            }
        } else {
            if (mediaPlayer_alarm.isPlaying) {
                mediaPlayer_alarm.stop()
            }
        }

        if (alarmData != null) {
            val snoozeTime = alarmData.snoozeTime
            val calendar = Calendar.getInstance()
            // Calendar is lenient, so a minute value past 59 rolls over. For example, 10:55 with
            // snoozeTime 10 sets MINUTE to 65, which resolves to 11:05.
            calendar.set(
                Calendar.MINUTE,
                calendar.get(Calendar.MINUTE) + snoozeTime
            )
            alarmUtils.element.snoozeAlarm(
                calendar,
                mainActivity,
                alarmData
            )
        }
        // This runs even when alarmData is null and nothing was rescheduled.
        scope.launch {
            AlarmDismissBackAction(mainActivity, navController)()
        }
    }
}
