/*
 * Returns a handler for tapping a month card. It moves the shared calendar to that month, keeping
 * the year, and recomputes days, the month label, festivalYear1 and the first weekday. It then
 * toggles the month popup flags.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import java.util.Calendar

/**
 * Unlike changeCalendarDateConfirm, this handler starts no data load.
 */
internal fun monthCardSelectAction(
    index: Int,
    festivalYear1: MutableState<Int>
): () -> Unit = {
    loaderLazyColumn = true
    filterEnable = true
    calendar.set(Calendar.MONTH, index)
    days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
    month = month_date.format(calendar.timeInMillis)
    festivalYear1.value = calendar.get(Calendar.YEAR)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    daystartwith = calendar.get(Calendar.DAY_OF_WEEK)
    if (popup2.value != "MonthOn") {
        // Any state other than "MonthOn", including "MonthOff" or any other value, opens the
        // popup.
        popup2.value = "MonthOn"
        popup.value = true
    } else {
        popup2.value = "MonthOff"
        popup.value = false
    }
}
