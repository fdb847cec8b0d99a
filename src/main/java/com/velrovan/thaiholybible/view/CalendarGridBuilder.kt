/*
 * Builds the month grid of the calendar. When invoked with a lazy grid scope, it adds one cell for
 * each leading offset slot and each day of the month, rounded up to whole seven-column weeks, and
 * fills each cell with a CalendarGridItem. The month length, start offset and month name come from
 * shared top-level state read when invoke runs, so they must be set before the grid composes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import com.velrovan.thaiholybible.viewModel.local_festival_srotage_viewmodel
import java.util.Date
import kotlin.jvm.internal.Ref

internal class CalendarGridBuilder(
    private val festival_year: MutableState<Int>,
    private val festivalroomviewmodel: Ref.ObjectRef<local_festival_srotage_viewmodel>,
    private val currentdtae: Ref.ObjectRef<Date>,
    private val isDark: Boolean,
    private val cal_value: Ref.ObjectRef<List<Int>>,
    private val monthSupString: String,
    private val dirty: Int,
    private val calendar_note: Ref.ObjectRef<calendar_note_viewModel>,
    private val istab: Boolean,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(
        gridScope: LazyGridScope
    ) {
        // cells needed to fill up the last week row
        val nextDay: Int =7 - (days + daystartwith) % 7
        // Example: days 31 and daystartwith 3 give 34, and 34 % 7 = 6, so nextDay is 1 and the
        // grid has 35 cells. With 28 and 0 the sum is already a multiple of 7 and nextDay would be
        // 7, so the first branch keeps 28 cells and adds no empty row.
        gridScope.items(
            count = if ((days + daystartwith) % 7 == 0) days + daystartwith else days + daystartwith + nextDay,
            itemContent = { index ->
                Box {
                    // Every cell gets a new CalendarGridItem with fresh references wrapping days
                    // and month, and it is called with the Box scope and the cell index.
                    CalendarGridItem(
                        festival_year,
                        Ref.IntRef().apply { element = days },
                        currentdtae,
                        Ref.ObjectRef<String>().apply { element = month },
                        cal_value,
                        festivalroomviewmodel,
                        isDark,
                        istab,
                        calendar_note
                    )(this, index)
                }
            }
        )
    }

}
