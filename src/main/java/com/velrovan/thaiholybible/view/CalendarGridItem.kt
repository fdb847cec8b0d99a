/*
 * Renders one calendar-grid cell as a composable. It turns the cell index and festival year into a
 * date, checks whether that date is on or after the current date, and passes the result to
 * calendarItem. Shared month data and three note-dialog tap handlers go along with it. Constructor
 * values sit in Ref boxes and MutableState and are read again on each composition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import com.velrovan.thaiholybible.viewModel.local_festival_srotage_viewmodel
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Per-index calendar cell renderer.
 */
class CalendarGridItem(
    private val festivalYear: MutableState<Int>,
    private val daycount: Ref.IntRef,
    private val currentdtae: Ref.ObjectRef<Date>,
    private val monthcount: Ref.ObjectRef<String>,
    private val calValue: Ref.ObjectRef<List<Int>>,
    private val festivalroomviewmodel: Ref.ObjectRef<local_festival_srotage_viewmodel>,
    private val isDark: Boolean,
    private val istab: Boolean,
    private val calendarNote: Ref.ObjectRef<calendar_note_viewModel>
) {
    /**
     * Follows the Compose calling convention: the changed bitmask is passed by hand (0: unknown),
     * and bits 4–6 of the mask describe whether index has changed.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope, index: Int, changed: Int = 0) {
        val composer = currentComposer
        var dirty = changed
        // Bits 4–6 (mask 112) being zero means the caller said nothing about index, so the
        // composer compares it with its stored value: 32 marks it changed, 16 unchanged.
        if (dirty and 112 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the masked bits equal 144 and recomposition may skip. With changed 0 and
        // an unchanged index, dirty is 16, and 16 and 721 is 16, so the body runs.
        if (dirty and 721 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(588653611, dirty, -1, "com.velrovan.thaiholybible.view.calendar_UI.<anonymous>.<anonymous>.<anonymous> (calendar.kt:860)")
            }
            // Reading festivalYear.value during composition makes a year change recompose this
            // cell; the Ref elements are read without such tracking.
            var str_format1 = str_date1Calculate(index, festivalYear.value)
            var date_calanat = formatter12.parse(str_format1)
            calendarItem(
                index,
                festivalYear.value,
                daycount.element,
                DayNoteAction1(index, calendarNote, festivalYear),
                date_calanat.time >= currentdtae.element.time,
                monthcount.element,
                calValue.element,
                date_calanat,
                currentdtae.element,
                festivalroomviewmodel.element,
                DayNoteAction2(index, calendarNote, festivalYear),
                DayNoteAction3(index, calendarNote, festivalYear),
                isDark,
                istab
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
