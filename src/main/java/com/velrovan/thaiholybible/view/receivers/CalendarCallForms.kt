/*
 * Each function just calls the matching Calendar extension on its argument; the JvmName
 * annotations set the names Java code sees for them.
 */
package com.velrovan.thaiholybible.view.receivers

import java.util.Calendar

// The call forms convertToServerTime(calendar) and changeNextPartOfDate(calendar, ...) of the
// Calendar extensions in AlarmTriggers.kt.
@JvmName("convertToServerTimeOf")
fun convertToServerTime(calendar: Calendar) = calendar.convertToServerTime()

@JvmName("changeNextPartOfDateOf")
fun changeNextPartOfDate(calendar: Calendar, time: Int, isInitialTimeSetter: Boolean = false) =
    calendar.changeNextPartOfDate(time, isInitialTimeSetter)
