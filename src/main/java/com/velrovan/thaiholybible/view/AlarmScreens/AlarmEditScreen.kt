package com.velrovan.thaiholybible.view.AlarmScreens

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.removeSameTimeNotification
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import java.util.Calendar

// The alarm being edited on alarmEditScreen; the home screen fills it for a new alarm or an edit.

// its time: hours_Time 1..12 with selectAm_Pm (true = AM), minites_Time 1..60 (60 = :00)
var hours_Time = 12
var minites_Time = 60
var selectAm_Pm = mutableStateOf(true)
var hourStartIndex = 0
var minitesStartIndex = 0
var alarmTitle = ""

// the days it repeats on, Monday first
val dayList = arrayListOf(
    dayEnable("Mon", false), dayEnable("Tue", false), dayEnable("Wed", false), dayEnable("Thu", false),
    dayEnable("Fri", false), dayEnable("Sat", false), dayEnable("Sun", false)
)

// the id of the alarm being edited; empty for a new alarm
val idsList = arrayListOf<Int>()

var repeatDoggle = mutableStateOf(false)
var snoozeDoggle = mutableStateOf(false)
var snoozeDoggle_dropDown = mutableStateOf(false)
var snoozetimeselect = 3
val listofSnoozeTime = listOf(3, 5, 10, 15, 30)
var setbeforeAlarmDoggle = mutableStateOf(false)
var notificationTime_dropDown = mutableStateOf(false)
var notificationTimeSelect = 5
val listofNotificationTime = listOf(5, 10, 15, 30)
var vibrationtoneDoggle = mutableStateOf(false)

// the tone: the song id of a downloaded tone (obbDir/AlarmTone/<id>.mp3)
var alarmtoneDoggle = mutableStateOf(false)
var userSelectedUri = ""
var musicSheetOpen = false
var categoryId_AlarmTone = ""
var tempSongIdForAlarmTone = ""
var tempSongUrlForAlarmTone = ""
var tempSongNameForAlarmTone = ""

// the emoji shown with the alarm
var enableEmpojiUIpopup = mutableStateOf(false)
var selectEmojiIndex by mutableStateOf(0)
val emojiUi = listOf(
    R.drawable.alarm_emoji_one, R.drawable.alarm_emoji_two, R.drawable.alarm_emoji_three,
    R.drawable.alarm_emoji_four, R.drawable.alarm_emoji_five, R.drawable.alarm_emoji_six,
    R.drawable.alarm_emoji_seven, R.drawable.alarm_emoji_eight, R.drawable.alarm_emoji_nine
)

// the edited time's hour of the day, 0..23
fun editedHour() = hours_Time % 12 + if (selectAm_Pm.value) 0 else 12

// Whether another active repeating alarm already rings on this day at the edited time.
fun checkIftheDayIsAndTimeIsAlreadySelected(day: String, alarmViewModel: alarmclock_viewModel, id: Int) =
    alarmViewModel.isDayTakenAt(day, editedHour(), minites_Time % 60, id)

fun checkIftheDayIsAndTimeIsAlreadySelectedwithoutId(day: String, alarmViewModel: alarmclock_viewModel) =
    alarmViewModel.isDayTakenAt(day, editedHour(), minites_Time % 60, null)

/**
 * Saves the edited alarm, switched on (a new row when idsList is empty), and schedules it for
 * its next time: today, or tomorrow once that time has passed; a repeating one on its next day.
 * Without a chosen day it is saved as a one-time alarm.
 */
fun saveEditedAlarm(context: Context, alarmViewModel: alarmclock_viewModel): alarmclockentity {
    val alarmTime = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, editedHour()); set(Calendar.MINUTE, minites_Time % 60)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
    }
    val days = dayList.map { it.enable }
    val repeat = repeatDoggle.value && days.any { it }
    var alarm = alarmclockentity(
        idsList.firstOrNull() ?: 0, alarmTime.timeInMillis, editedHour(), minites_Time % 60, true, alarmTitle,
        snoozeDoggle.value, snoozetimeselect, repeat, days[0], days[1], days[2], days[3], days[4], days[5], days[6],
        selectEmojiIndex, if (setbeforeAlarmDoggle.value) notificationTimeSelect else 0,
        if (alarmtoneDoggle.value) userSelectedUri else "", vibrationtoneDoggle.value
    )
    if (idsList.isEmpty()) {
        alarmViewModel.addNewAlarm(alarm)
        alarm = alarm.copy(id = alarmViewModel.getPrimaryId(alarm.timestamp))
    } else {
        cancelAlarm(context, alarm.id)
    }
    alarmViewModel.updateAlarm(alarm)
    removeSameTimeNotification(context, alarm.hour, alarm.minite, alarmViewModel)
    context.setAlarm(alarm.hour, alarm.minite, context, alarm, repeat, alarm.setBeforeNotification, alarmTime)
    return alarm
}

// the picker's item at a list index; the picker's list repeats its items without end
fun getItem(items: List<String>, index: Int) = items[index % items.size]
