/*
 * Returns a click handler that moves the shared calendar to the month named in selectedMonth and
 * the year read from selectedYear. It then recomputes the shared days, month label and
 * first-weekday values. It starts loading through roomhandler with "1" and finally dismisses the
 * dialog.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import java.util.Calendar

/**
 * Month is set before year, and DAY_OF_MONTH is reset to 1 only after getActualMaximum, so days is
 * the month's length minus one. For example, a year offset of 7 gives 2024, and February then
 * yields days = 28.
 */
internal fun changeCalendarDateConfirm(
    festivalYear1: MutableState<Int>,
    apiLoader: MutableState<Boolean>,
    mainActivity: MainActivity,
    onDismissRequest: () -> Unit,
    selectedMonth: MutableState<String?>,
    selectedYear: MutableState<Int?>
): () -> Unit = {
    val indexOf: Int = monthlist.indexOf(readSelectedMonth(selectedMonth))
    loaderLazyColumn = true
    filterEnable = true
    calendar.set(Calendar.MONTH, indexOf)
    // The selected year is an offset from 2017
    calendar.set(Calendar.YEAR, readSelectedYear(selectedYear) + 2017)
    days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
    month = month_date.format(calendar.timeInMillis)
    festivalYear1.value = calendar.get(Calendar.YEAR)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    daystartwith = calendar.get(Calendar.DAY_OF_WEEK)
    apiLoader.value = true
    roomhandler(mainActivity, festivalYear1, calendar, apiLoader, "1")
    onDismissRequest.invoke()
}
