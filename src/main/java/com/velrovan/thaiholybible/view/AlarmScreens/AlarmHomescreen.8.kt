/*
 * Builds the "Alarm in …" text for the next active alarm, and works out the hours and minutes
 * until a stored clock time. nextAlarmTriggerText reads active alarms from alarmclock_viewModel
 * and turns each repeating weekday alarm into a timestamp within the coming week. It then rotates
 * the seven day slots so that today comes first and merges in the non-repeating alarm timestamps.
 * The earliest future timestamp goes to getDuration, along with the current time with its seconds
 * cleared, and getDuration writes the gap as days, hours or minutes. Calendar and SimpleDateFormat
 * work in the device's default time zone.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Hours until the stored clock time, wrapping past midnight; e.g. stored 08 with current 22 gives
 * 24 - 14 = 10. The minutes are the stored minute minus the current minute, borrowing an hour when
 * negative.
 */
fun hourDifference(storeTimestamp: Long): timevalue {
    // Only the hour and minute fields of the two instants are compared; dates and seconds are
    // dropped, so hourtime ends in 0..23 and minitetime in 0..59.
    val defaultStartTime = Calendar.getInstance().timeInMillis
    val timestamp_to_hour_format = SimpleDateFormat("HH")
    val timestamp_to_min_format = SimpleDateFormat("mm")
    val storeHour = timestamp_to_hour_format.format(storeTimestamp)
    val storeMinute = timestamp_to_min_format.format(storeTimestamp)
    val currentHour = timestamp_to_hour_format.format(defaultStartTime)
    val currentMinute = timestamp_to_min_format.format(defaultStartTime)

    var hourtime =
        if (storeHour.toInt() < currentHour.toInt())
            24 - (currentHour.toInt() - storeHour.toInt())
        else
            storeHour.toInt() - currentHour.toInt()
    var minitetime = storeMinute.toInt() - currentMinute.toInt()
    // Borrow case, e.g. stored 07:50 with current 07:55: hourtime 0, minutes -5 becomes 55, and (0
    // + 23) % 24 gives 23, so the result is 23 h 55 min. Equal times give 0 h 0 min.
    if (minitetime < 0) {
        minitetime += 60
        hourtime = (hourtime + 23) % 24
    }
    return timevalue(hourtime, minitetime)
}

fun nextAlarmTriggerText(mainActivity: MainActivity): String {
    val data_list = mutableListOf<Long>()
    lateinit var alarm: String


    // ViewModelProvider keyed on the activity returns the activity-scoped instance and creates it
    // on first request.
    val alarmclock_ViewModel = ViewModelProvider(mainActivity)[alarmclock_viewModel::class.java]
    val active_alarm_list = alarmclock_ViewModel.getActiveAlarmList(active = true)

    // A null or empty active list returns "" without any further lookups.
    if (active_alarm_list != null && active_alarm_list.isNotEmpty()) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each weekday's slot index is its
        // value minus one.
        val day_of_value = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // all non repeating alaram with current time milliseconds
        val non_repeat_data =
            alarmclock_ViewModel.getNonRepeatingObjects(false, Calendar.getInstance().timeInMillis, true)


        // Slot 0 holds Sunday and slot 6 holds Saturday; each slot keeps that weekday's alarm
        // timestamps in the order the list returns them.
        val arrayOfMutableLists: Array<MutableList<Long>> = Array(7) { mutableListOf() }
        val weekdays_data =
            alarmclock_ViewModel.getSundayActiveAlarmList(active = true, isRepeated = true)
            weekdays_data.forEach { alarmObject ->
                var numberOfDays = 1 - day_of_value
                // 8 - day equals 7 + (1 - day), so a weekday earlier in the week moves to next
                // week; e.g. Wednesday (4) gives 1 - 4 = -3, then 8 - 4 = 4 days ahead. SECOND is
                // not set here, so Sunday times keep the current seconds and milliseconds.
                if (numberOfDays < 0) {
                    numberOfDays =
                        8 - day_of_value // rest of the day number("1.Sun,2.Mon,3.Tue,4.Wed,5.Thu,6.Fri,7.Sat")
                }
                val calendar_Today = Calendar.getInstance()
                // With zero days the date stays today, so a time that has already passed today
                // stays in the past; the lookup further down moves it on by a week.
                if (numberOfDays > 0) {
                    // Adding past the month's last day rolls into the next month through
                    // Calendar's lenient field normalisation.
                    calendar_Today[Calendar.DATE] = calendar_Today[Calendar.DATE] + (numberOfDays)
                }
                calendar_Today.set(Calendar.HOUR_OF_DAY, alarmObject.hour)
                calendar_Today[Calendar.MINUTE] = alarmObject.minite
                arrayOfMutableLists[0].add(calendar_Today.timeInMillis)
            }

            val Monday_data =
                alarmclock_ViewModel.getMondayActiveAlarmList(active = true, isRepeated = true)
            Monday_data.forEach { alarmObject ->
                var numberOfDays = 2 - day_of_value
                // Same rule for Monday: 9 - day = 7 + (2 - day); e.g. Friday (6) gives 2 - 6 = -4,
                // then 3 days ahead.
                var dummyvalue = 9 - day_of_value
                if (numberOfDays < 0) {
                    numberOfDays = dummyvalue
                }
                val calendar_Today = Calendar.getInstance()
                if (numberOfDays > 0) {
                    calendar_Today[Calendar.DATE] = calendar_Today[Calendar.DATE] + (numberOfDays)
                }
                calendar_Today.set(Calendar.HOUR_OF_DAY, alarmObject.hour)
                calendar_Today[Calendar.MINUTE] = alarmObject.minite
                // For Monday to Saturday the seconds are fixed at 20, and the milliseconds keep
                // the current value.
                calendar_Today[Calendar.SECOND] = 20
                arrayOfMutableLists[1].add(calendar_Today.timeInMillis)
            }

            val tueday_data = alarmclock_ViewModel.getTuedayActiveAlarmList(
                active = true,
                isRepeated = true
            )
            tueday_data.forEach { alarmObject ->
                var numberOfDays = 3 - day_of_value
                var dummyvalue = 10 - day_of_value
                if (numberOfDays < 0) {
                    numberOfDays = dummyvalue
                }
                val calendar_Today = Calendar.getInstance()
                if (numberOfDays > 0) {
                    calendar_Today[Calendar.DATE] = calendar_Today[Calendar.DATE] + (numberOfDays)
                }
                calendar_Today.set(Calendar.HOUR_OF_DAY, alarmObject.hour)
                calendar_Today[Calendar.MINUTE] = alarmObject.minite
                calendar_Today[Calendar.SECOND] = 20
                arrayOfMutableLists[2].add(calendar_Today.timeInMillis)
            }

            val wedday_data = alarmclock_ViewModel.getWeddayActiveAlarmList(
                active = true,
                isRepeated = true
            )
            wedday_data.forEach { alarmObject ->
                var numberOfDays = 4 - day_of_value
                var dummyvalue = 11 - day_of_value
                if (numberOfDays < 0) {
                    numberOfDays = dummyvalue
                }
                val calendar_Today = Calendar.getInstance()
                if (numberOfDays > 0) {
                    calendar_Today[Calendar.DATE] = calendar_Today[Calendar.DATE] + (numberOfDays)
                }
                calendar_Today.set(Calendar.HOUR_OF_DAY, alarmObject.hour)
                calendar_Today[Calendar.MINUTE] = alarmObject.minite
                calendar_Today[Calendar.SECOND] = 20
                arrayOfMutableLists[3].add(calendar_Today.timeInMillis)
            }

            val thursday_data = alarmclock_ViewModel.getthusdayActiveAlarmList(
                active = true,
                isRepeated = true
            )
            thursday_data.forEach { alarmObject ->
                var numberOfDays = 5 - day_of_value
                var dummyvalue = 12 - day_of_value
                if (numberOfDays < 0) {
                    numberOfDays = dummyvalue
                }
                val calendar_Today = Calendar.getInstance()
                if (numberOfDays > 0) {
                    calendar_Today[Calendar.DATE] = calendar_Today[Calendar.DATE] + (numberOfDays)
                }
                calendar_Today.set(Calendar.HOUR_OF_DAY, alarmObject.hour)
                calendar_Today[Calendar.MINUTE] = alarmObject.minite
                calendar_Today[Calendar.SECOND] = 20
                arrayOfMutableLists[4].add(calendar_Today.timeInMillis)
            }

            val friday_data = alarmclock_ViewModel.getfridayActiveAlarmList(
                active = true,
                isRepeated = true
            )
            friday_data.forEach { alarmObject ->
                var numberOfDays = 6 - day_of_value
                var dummyvalue = 13 - day_of_value
                if (numberOfDays < 0) {
                    numberOfDays = dummyvalue
                }
                val calendar_Today = Calendar.getInstance()
                if (numberOfDays > 0) {
                    calendar_Today[Calendar.DATE] = calendar_Today[Calendar.DATE] + (numberOfDays)
                }
                calendar_Today.set(Calendar.HOUR_OF_DAY, alarmObject.hour)
                calendar_Today[Calendar.MINUTE] = alarmObject.minite
                calendar_Today[Calendar.SECOND] = 20
                arrayOfMutableLists[5].add(calendar_Today.timeInMillis)
            }

            val satday_data = alarmclock_ViewModel.getsatdayActiveAlarmList(
                active = true,
                isRepeated = true
            )
            satday_data.forEach { alarmObject ->
                var numberOfDays = 7 - day_of_value
                var dummyvalue = 14 - day_of_value
                if (numberOfDays < 0) {
                    numberOfDays = dummyvalue
                }
                val calendar_Today = Calendar.getInstance()
                if (numberOfDays > 0) {
                    calendar_Today[Calendar.DATE] = calendar_Today[Calendar.DATE] + (numberOfDays)
                }
                calendar_Today.set(Calendar.HOUR_OF_DAY, alarmObject.hour)
                calendar_Today[Calendar.MINUTE] = alarmObject.minite
                calendar_Today[Calendar.SECOND] = 20
                arrayOfMutableLists[6].add(calendar_Today.timeInMillis)
            }

        // rotate the week so that it starts with today
        val combinedList: List<List<Long>> =
            arrayOfMutableLists.toList()
        // Rotation example: on Wednesday (4) splitIndex is 3, giving Wed, Thu, Fri, Sat, Sun, Mon,
        // Tue. Earlier weekdays were already pushed into next week, so the slots come out in date
        // order.
        val splitIndex: Int = (day_of_value) - 1
        val firstPart: List<List<Long>> =
            combinedList.subList(0, splitIndex)
        val secondPart: List<List<Long>> =
            combinedList.subList(splitIndex, combinedList.size)
        val swappedList: List<List<Long>> = secondPart + firstPart

        if (swappedList.isNotEmpty()) {
            // With no repeating alarm on any day, the candidates are only the non-repeating
            // timestamps.
            if (swappedList.all { it.isNullOrEmpty() }) {
                data_list.addAll(non_repeat_data.map { it.timestamp })
            } else {
                // Every slot after today is at least one date ahead, so all its times lie in the
                // future. Only slot 0 (today) can lack a future time, which means the first
                // non-empty later slot ends the loop.
                for ((index, sublist) in swappedList.withIndex()) {
                    if (sublist.isEmpty()) {
                        // The non-repeating times are added here only when this is the last
                        // slot.
                        if (index == (swappedList.size) - 1) {

                            val non_repeat_data_timestamp = non_repeat_data.map { it.timestamp }

                            // containsAll keeps the non-repeating timestamps from being added
                            // twice when an earlier step already added them.
                            if (data_list.containsAll(non_repeat_data_timestamp)) {
                            } else {
                                data_list.addAll(non_repeat_data.map { it.timestamp })
                            }
                        }
                    }
                    else if (sublist.isNotEmpty()) {
                        // Each day slot is checked against the live clock, so a today slot whose
                        // times have all passed is carried to the same times next week and the
                        // loop moves on to the next weekday.
                        val nextTimestamp = sublist.firstOrNull {
                            it > Calendar.getInstance().timeInMillis
                        }

                        // Example: a Monday 07:00 alarm checked on Monday at 09:00 becomes next
                        // Monday 07:00.
                        if (nextTimestamp == null) {
                            data_list.addAll(sublist.map { past ->
                                Calendar.getInstance().apply {
                                    timeInMillis = past
                                    add(Calendar.DATE, 7)
                                }.timeInMillis
                            })
                        }

                        if (nextTimestamp != null) {

                            // The whole slot is added, not just nextTimestamp, and the sort below
                            // picks the earliest among all candidates.
                            data_list.addAll(sublist)

                            val non_repeat_data_timestamp = non_repeat_data.map { it.timestamp }

                            if (data_list.containsAll(non_repeat_data_timestamp)) {
                            } else {
                                data_list.addAll(non_repeat_data.map { it.timestamp })
                            }
                            // Later weekdays can't beat an earlier day's times, so the search
                            // stops here.
                            break
                        } else if (swappedList.indexOf(sublist) == (swappedList.size) - 1) {

                            // indexOf matches by list contents, so this branch runs when that
                            // match is the last slot.
                            val non_repeat_data_timestamp = non_repeat_data.map { it.timestamp }

                            if (data_list.containsAll(non_repeat_data_timestamp)) {
                            } else {
                                data_list.addAll(non_repeat_data.map { it.timestamp })
                            }
                        }
                    }
                }
            }
        }

        if (data_list.isNotEmpty()) {

            // Sorting puts the earliest candidate first, whatever order the day slots and
            // non-repeating list gave.
            val sortedDataList = data_list.sorted()

            // If nothing lies in the future, the fallback is the first timestamp in insertion
            // order, not the sorted one.
            val resultTimestamp =
                sortedDataList.firstOrNull { it > Calendar.getInstance().timeInMillis }
                    ?: data_list.first()

            val calendar_Today = Calendar.getInstance()
            // Only the seconds are cleared, so the gap also counts the target's own seconds, such
            // as the 20 set for Monday to Saturday.
            calendar_Today[Calendar.SECOND] = 0

            alarm = getDuration(
                    resultTimestamp, calendar_Today.timeInMillis
                )

            return alarm
        } else {
            return ""
        }
    } else {
        return ""
    }
}

fun getDuration(endTimeStamp: Long, initialTimeStamp: Long): String {

    //milliseconds
    var different = 0L
    val smsTimeInFormat: String
    // Any ParseException from the round trip below is caught, printed and turned into an empty
    // result.
    try {
        val dateTimeFormat = SimpleDateFormat(
            "dd-MM-yyyy HH:mm:ss"
        )
        // Formatting to text and parsing back drops the milliseconds of both instants, so the
        // difference counts whole seconds.
        val startDate: String = dateTimeFormat.format(initialTimeStamp).toString()
        val endDate: String = dateTimeFormat.format(endTimeStamp).toString()
        val currentDate: Date = dateTimeFormat.parse(startDate)!!
        val nextTiming: Date = dateTimeFormat.parse(endDate)!!
        //milliseconds
        different = (nextTiming.time - currentDate.time)
        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24
        // Each unit is the remainder within the next larger unit; e.g. 7 530 000 ms gives 2 hours,
        // 5 minutes, 30 seconds.
        val elapsedSeconds = different / secondsInMilli % 60
        val elapsedMinutes = different / minutesInMilli % 60
        val elapsedHours = different / hoursInMilli % 24
        // Despite its name, this is whole days modulo 365.
        val elapsedYears = different / daysInMilli % 365
        val elapsedAge = different / daysInMilli / 365
        // Only the largest non-zero unit is chosen: 1 day 3 hours gives "Alarm in 1 days", 2 h 5
        // min 30 s gives "Alarm in 2 hours 5 minutes", and 45 s gives "Alarm in less than 1
        // minute".
        if (elapsedYears !=0L) {
            smsTimeInFormat = "Alarm in $elapsedYears days"
        }
        else if (elapsedHours !=0L){
            smsTimeInFormat = "Alarm in $elapsedHours hours $elapsedMinutes minutes"
        }
        else if (elapsedMinutes !=0L){
            smsTimeInFormat = "Alarm in $elapsedMinutes minutes"
        }
        else{
            smsTimeInFormat = "Alarm in less than 1 minute"
        }
        return smsTimeInFormat
    } catch (e: ParseException) {
        // After the stack trace is printed, control falls through to the empty string.
        e.printStackTrace()
    }
    return ""
}

private fun readShowAnimationBox(state: State<Boolean>): Boolean {
    // Reading value during composition subscribes the caller to later changes of this State.
    return state.value
}
