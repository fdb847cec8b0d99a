package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Row tap handler. In multi-select mode it toggles this row's selection. Otherwise it copies the
 * alarm into the edit screen state and navigates there.
 */
internal class AlarmEditNavigationLambda(
    private val alarmViewModelObj: alarmclock_viewModel,
    private val item: alarmclockentity,
    private val navController: NavHostController,

    ) : Function0<Unit> {
    override fun invoke() {
        //This if condition for multi-select
        if (mutiSelectAndDeleteAlarm != null && !mutiSelectAndDeleteAlarm.isEmpty()) {
            // Id and timestamp lists are toggled together so they stay in step.
            if (!mutiSelectAndDeleteAlarmId.contains(item.id)) {
                mutiSelectAndDeleteAlarmId.add(item.id)
            } else {
                mutiSelectAndDeleteAlarmId.remove(item.id)
            }
            if (!mutiSelectAndDeleteAlarm.contains(item.timestamp)) {
                mutiSelectAndDeleteAlarm.add(item.timestamp)
            } else {
                mutiSelectAndDeleteAlarm.remove(item.timestamp)
            }

        }
        else {
            //First remove all the id from list
            idsList.clear()
            // These formats use the default time zone. The AM/PM format uses English so the check
            // below does not depend on the device locale.
            val amPmFormat = SimpleDateFormat("a", Locale.ENGLISH)
            val hourFormat: DateFormat = SimpleDateFormat("hh")
            val minuteFormat: DateFormat = SimpleDateFormat("mm")
            //first check repeat alarm to show
            for (repeatAlarm in alarmViewModelObj.getAllReapeatTimeStamp(item.timestamp)) {
                //Copy all the withRepeat IDs to in User Selected list
                idsList.addAll(listOf(repeatAlarm.id))
            }
            alarmTitle = item.alarmTitle
            userSelectedUri = item.alarmSound
            val hourStr: String = hourFormat.format(item.timestamp)
            // The "hh" format gives 01..12, so the start index is 0..11. Minutes 00..59 give
            // -1..58; the minute wheel lists 1..60, so -1 is its "60" row, shown as 00.
            hourStartIndex = hourStr.toInt() - 1
            val minutStr: String = minuteFormat.format(item.timestamp)
            minitesStartIndex = minutStr.toInt() - 1
            val amPmStr: String = amPmFormat.format(item.timestamp)
            selectAm_Pm.value = amPmStr.uppercase(Locale.ROOT) == "AM"
            snoozeDoggle.value = item.isSnoozeEnable
            //This is for alarm tone doggle
            alarmtoneDoggle.value = item.alarmSound != ""
            vibrationtoneDoggle.value = item.isVibrationEnable
            repeatDoggle.value = item.isRepeatEnable
            //This logic is for set before notification
            setbeforeAlarmDoggle.value =
                if (item.setBeforeNotification == 0) false else true
            snoozetimeselect = item.snoozeTime
            // When the before-alarm notification is off, the picker defaults to 5.
            notificationTimeSelect =
                if (item.setBeforeNotification == 0) 5 else item.setBeforeNotification
            hours_Time = hourStr.toInt()
            minites_Time = minutStr.toInt()
            //This is select Repeat checkbox with old value
            dayList[0].enable = item.mon
            dayList[1].enable = item.tue
            dayList[2].enable = item.wed
            dayList[3].enable = item.thu
            dayList[4].enable = item.fri
            dayList[5].enable = item.sat
            dayList[6].enable = item.sun
            // Navigation happens only after all edit state is filled, so the edit screen reads
            // this alarm's values.
            navController.navigate(Screen.alarmEditScreen.route)
        }
    }
}
