package com.velrovan.thaiholybible.view.AppActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.Pair

/**
 * Returns seven (weekday name, two-digit day) pairs from Sunday to Saturday of the current week,
 * in the default locale.
 */
fun getWeekDates(): List<Pair<String, String>> {
    val calendar = Calendar.getInstance()
    val weekDates = mutableListOf<Pair<String, String>>()
    val dateFormat = SimpleDateFormat("EEE", Locale.getDefault())
    val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
    // Set the first day of the week to Sunday
    calendar.firstDayOfWeek = Calendar.SUNDAY
    // Adjust to the beginning of the week (Sunday)
    while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
        // Steps back one day at a time; at most six steps, and DAY_OF_MONTH rolls across month and
        // year bounds.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
    }
    // Collect the dates for the week
    for (i in 0 until 7) {
        val day = dateFormat.format(calendar.time)
        val dayOfMonth = dayFormat.format(calendar.time)
        weekDates.add(Pair(day, dayOfMonth))
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }
    return weekDates
}
fun getWeekFromTheYear():Int{
    val calendar = Calendar.getInstance()
    // Usually 52 or 53, depending on the current year and the calendar's week rules.
    val maxWeeks = calendar.getActualMaximum(Calendar.WEEK_OF_YEAR)
    return maxWeeks
}
