/*
 * Handles the on/off switch of one alarm row. A shared refresh value is bumped first. An active
 * alarm is then stored as inactive, its system alarm and snooze are cancelled, and any vibration
 * or alarm sound is stopped. An inactive alarm is enabled only when notification permission and
 * exact-alarm scheduling are both available; otherwise the matching request flag is raised and
 * nothing is stored. When enabled, the next occurrence of the stored hour and minute is computed,
 * and the row is stored as active before the system alarm is set.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.permisstionask
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.alarm_AlarmUtils
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.mediaPlayer_alarm
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.removeNotification
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.vibrator
import com.velrovan.thaiholybible.view.canExactAlarmsBeScheduled
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Context is held in a Ref, so its element is read each time the switch fires, not when the lambda
 * is built.
 */
internal class AlarmToggleLambda(
    private val item: alarmclockentity,
    private val context: Ref.ObjectRef<Context>,
    private val alarmViewModelObj: alarmclock_viewModel,
    private val mainActivity: MainActivity,
    private val alarmUtils: alarm_AlarmUtils,
    private val reuestAlarmPermission: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    /**
     * The Boolean passed in is not read; the stored isAlarmActive flag decides between disabling
     * and enabling.
     */
    override fun invoke(value: Boolean) {
        //This is use to only refresh alarm screen
        screenRefresh.value = Calendar.getInstance().timeInMillis

        if (item.isAlarmActive) {
            // Disable the alarm
            removeNotification(context.element, item.id)

            // Copies every field but sets isAlarmActive to false; the arguments are positional, so
            // their order follows the entity constructor.
            val updatedAlarm = alarmclockentity(item.id,item.timestamp,item.hour,item.minite,false,item.alarmTitle,item.isSnoozeEnable,item.snoozeTime,item.isRepeatEnable,item.mon,item.tue,item.wed,item.thu,item.fri,item.sat,item.sun,item.empojiIndex,item.setBeforeNotification,item.alarmSound,item.isVibrationEnable)
            // Update the alarm state in your data store or database
            alarmViewModelObj.updateAlarm(updatedAlarm)
            cancelAlarm(mainActivity,item.id)
            // Snooze is cancelled by snooze time, hour and minute rather than by alarm id.
            alarmUtils.cancelSnooze(mainActivity,item.snoozeTime, item.hour,item.minite)

            //For more safity i attached this
            if (vibrator != null) {
                vibrator?.cancel()
            }
            if (vibrator != null && vibrator!!.hasVibrator()) {
                vibrator!!.cancel()
            }
            // Stops the shared alarm player whether or not this alarm has its own sound.
            if (mediaPlayer_alarm.isPlaying) {
                mediaPlayer_alarm.stop()
            }
            if (updatedAlarm.alarmSound.isNullOrEmpty().not()) {
                if (mediaPlayer_alarm.isPlaying) {
                    mediaPlayer_alarm.stop()
                }
            }

        } else if (!isPostNotificationpermissionEnabledHome(mainActivity)) {
            // Sets the shared flag that asks for notification permission; the alarm stays off and
            // the row is not updated.
            permisstionask.value = true

        } else if (!(mainActivity.canExactAlarmsBeScheduled())) {
            // Raises this screen's exact-alarm permission request; the alarm stays off and the row
            // is not updated.
            reuestAlarmPermission.value = true

        } else {
            // Calendar.getInstance uses the device's default time zone.
            val currentTimeIndia: Calendar = Calendar.getInstance()

            // Set the calendar to the desired time for the alarm
            val alarmTime: Calendar = Calendar.getInstance()
            alarmTime.set(Calendar.HOUR_OF_DAY, item.hour)
            alarmTime.set(Calendar.MINUTE, item.minite)
            alarmTime.set(Calendar.SECOND, 0)
            // If today's time has passed, move the alarm one day ahead: at 14:30 an alarm for
            // 07:15 becomes 07:15 tomorrow, while at 07:00 it stays today.
            if (currentTimeIndia.getTimeInMillis() > alarmTime.getTimeInMillis()) {
                alarmTime.setTimeInMillis((alarmTime.getTimeInMillis() + TimeUnit.DAYS.toMillis(
                    1
                )))
            }

            // Enable the alarm
            val updatedAlarm = alarmclockentity(item.id,item.timestamp,item.hour,item.minite,true,item.alarmTitle,item.isSnoozeEnable,item.snoozeTime,item.isRepeatEnable,item.mon,item.tue,item.wed,item.thu,item.fri,item.sat,item.sun,item.empojiIndex,item.setBeforeNotification,item.alarmSound,item.isVibrationEnable)

            // Update the alarm state in your data store or database
            alarmViewModelObj.updateAlarm(updatedAlarm)
            // If another repeating alarm (active or not) is stored at this hour and minute, no
            // system alarm is set. The stored row is still marked active.
            if (!alarmViewModelObj.isAnyRepeatAlarmisAvilableOntime(
                    true,
                    item.hour,
                    item.minite,
                    true, item.id
                )
            ) {

                // Sends the computed next trigger time with the updated row; the repeat and
                // before-notification settings come from the item.
                mainActivity.setAlarm(item.hour,item.minite,context.element,updatedAlarm,item.isRepeatEnable,item.setBeforeNotification,alarmTime)

            }

            val notify_Before: Calendar = Calendar.getInstance()
            notify_Before.set(Calendar.HOUR_OF_DAY, item.hour)
            notify_Before.set(
                Calendar.MINUTE,
                item.minite - item.setBeforeNotification
            )
        }
    }
}
