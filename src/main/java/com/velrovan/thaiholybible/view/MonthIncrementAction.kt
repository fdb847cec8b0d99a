package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Moves the shared calendar forward by the current increment, updates the month state,
 * and reloads festival data when the new month is January.
 */
class MonthIncrementAction(
    private val increment: Ref.IntRef,
    private val festivalYear: MutableState<Int>,
    private val apiloader: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // Adds the increment's value before it is bumped.
        calendar.add(Calendar.MONTH, increment.element++)
        // Set before the day-of-month is reset to 1, so this reads the length of the month just
        // reached; one less than that count, e.g. 30 for a 31-day month.
        days = (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)
        month = month_date.format(calendar.timeInMillis)
        festivalYear.value = calendar.get(Calendar.YEAR)
        // Moving to the 1st makes the next line read the weekday the month opens on, which the day
        // grid uses for its offset.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        daystartwith = calendar.get(Calendar.DAY_OF_WEEK)
        refreshvariable.value = Calendar.getInstance().timeInMillis

        // Festival data is reloaded only when the move lands on January, since that is where the
        // year changes.
        if (month_number.format(calendar.timeInMillis).toInt() == 1) {
            apiloader.value = true
            roomhandler(mainActivity, festivalYear, calendar, apiloader, "1")
        }
    }
}
