/*
 * Moves the shared calendar forward by the counter's months and recomputes the shared values the
 * month view reads: day count, month text, year and the weekday of the first day. A new timestamp
 * in refreshvariable marks the change.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class NextMonthAction(
    private val increment: Ref.IntRef,
    private val festivalYear: MutableState<Int>,
    private val apiLoader: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // One step on (the counter's value: 1)
        calendar.add(Calendar.MONTH, increment.element)

        // One less than the month's actual length, e.g. 30 for a 31-day month.
        days =
            calendar.getActualMaximum(Calendar.DATE) - 1
        month = month_date.format(calendar.timeInMillis)

        festivalYear.value = calendar.get(Calendar.YEAR)

        // Only the day changes, so the month stays the same and daystartwith gets the weekday it
        // opens on (Calendar.SUNDAY is 1).
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        daystartwith = calendar.get(Calendar.DAY_OF_WEEK)

        refreshvariable.value = Calendar.getInstance().timeInMillis

        val floor = month_number.format(calendar.timeInMillis)

        // When month_number's text parses to 1, apiLoader is set true and roomhandler is called
        // with the updated year and calendar; toInt throws on non-digit text.
        if (floor.toInt() == 1) {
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
