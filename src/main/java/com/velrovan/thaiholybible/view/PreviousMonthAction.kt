/*
 * Mirrors the next-month step backwards, moving the shared calendar back by the counter's months.
 * It refreshes the shared month text, year, day count and first weekday, then stamps
 * refreshvariable with the current time.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class PreviousMonthAction(
    private val decrement: Ref.IntRef,
    private val festivalYear: MutableState<Int>,
    private val apiLoader: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // One step back (the counter's value: 1), as NextMonthAction steps on
        calendar.add(Calendar.MONTH, -1 * decrement.element)
        month = month_date.format(calendar.timeInMillis)
        festivalYear.value = calendar.get(Calendar.YEAR)

        // One less than the new month's actual length, e.g. 27 after stepping back into a 28-day
        // February.
        days =
            calendar.getActualMaximum(Calendar.DATE) - 1

        // Only the day moves to 1, so the month is unchanged and daystartwith gets the weekday it
        // opens on.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        daystartwith = calendar.get(Calendar.DAY_OF_WEEK)

        // The current time differs on every call, so refreshvariable changes even when the same
        // month is shown again.
        refreshvariable.value = Calendar.getInstance().timeInMillis

        val floor = month_number.format(calendar.timeInMillis)

        // Month 12 after stepping back means a year was crossed, so apiLoader is set true and
        // roomhandler is called for the new year.
        if (floor.toInt() == 12) {
            apiLoader.value = true
            roomhandler(
                mainActivity,
                festivalYear,
                calendar,
                apiLoader,
                "1"
            )
        }
    }
}
