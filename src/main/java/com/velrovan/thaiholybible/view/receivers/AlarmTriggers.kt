/*
 * Works out when the next alarm should fire and hands it to AlarmUtils.initRepeatingAlarm.
 * NotificationTrigger maps the current hour to the next part of the day, using the Calendar
 * extensions below to move to that hour. The JvmName exposes these functions under
 * AlarmReceiverKt.
 */
@file:JvmName("AlarmReceiverKt")

package com.velrovan.thaiholybible.view.receivers

import android.content.Context

import com.velrovan.thaiholybible.dao.dailyverseEntity_dao

import java.util.Calendar

fun NotificationTrigger(
    database: dailyverseEntity_dao, time: Int, context: Context?
) {
    val currentDateTime = Calendar.getInstance()

    // Only an exact hour match moves the calendar. For any other hour it stays at the current
    // time, which initRepeatingAlarm then finds in the past and pushes one day ahead.
    when {
        time == PartOfDay.MORNING.time -> {
            currentDateTime.changeNextPartOfDate(time = PartOfDay.AFTERNOON.time)

            println("Comming Inside Alarm Recieve Called MORNING -> AFTERNOON "+currentDateTime.timeInMillis)

        }
        time == PartOfDay.AFTERNOON.time -> {
            currentDateTime.changeNextPartOfDate(time = PartOfDay.EVENING.time)

            println("Comming Inside Alarm Recieve Called AFTERNOON -> EVENING "+currentDateTime.timeInMillis)

        }
        time == PartOfDay.EVENING.time -> {
            // Passing true moves the date forward one day, because the morning that follows the
            // evening falls tomorrow.
            currentDateTime.changeNextPartOfDate(time = PartOfDay.MORNING.time, true)

            println("Comming Inside Alarm Recieve Called EVENING -> MORNING "+currentDateTime.timeInMillis)

        }
    }
    if (context !== null) {
        val obj: AlarmUtils = AlarmUtils(context)
        obj.initRepeatingAlarm(currentDateTime, context)
    }
}

fun Calendar.changeNextPartOfDate(time:Int,isInitialTimeSetter:Boolean = false){

    if(PartOfDay.MORNING.time == time){
        //sets next day to next date trigger
        if(isInitialTimeSetter){
            add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // Month and year are read after the day is added, so a Dec 31 calendar ends up on Jan 1 of the
    // next year.
    val currentMonth = get(Calendar.MONTH)
    val currentYear = get(Calendar.YEAR)

    set(currentYear,currentMonth,get(Calendar.DATE),time,0,0)
    set(Calendar.MILLISECOND,0)
}
/**
 * Sets the calendar to 05:30:00.000 on its current date.
 */
fun Calendar.convertToServerTime(){

    val currentMonth = get(Calendar.MONTH)
    val currentYear = get(Calendar.YEAR)

    set(currentYear,currentMonth,get(Calendar.DATE),5,30,0)
    set(Calendar.MILLISECOND,0)
}
