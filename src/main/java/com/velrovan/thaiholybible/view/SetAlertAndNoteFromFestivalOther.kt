/*
 * Runs the same steps as SetAlertAndNoteFromFestival for entry index: it shows the note dialog,
 * copies the entry's day, month and year into shared state and festival_year, then loads the
 * stored note text and title for that date. The list is read from its holder when the callback
 * runs, and an index out of range throws.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import kotlin.jvm.internal.Ref

internal class SetAlertAndNoteFromFestivalOther(
    private val allvaluegetter: Ref.ObjectRef<ArrayList<calendar_notes>>,
    private val index: Int,
    private val festival_year: MutableState<Int>,
    private val calendar_note: Ref.ObjectRef<calendar_note_viewModel>,
) : Function0<Unit> {
    override fun invoke() {
        alert_displayer.value = true
        dater = allvaluegetter.element[index].date
        month = allvaluegetter.element[index].month
        festival_year.value = allvaluegetter.element[index].year
        // Both lookups use the entry's date fields, so notes are matched by date, not by id.
        calendar_noter.value = calendar_note.element.getnote(
            date = allvaluegetter.element[index].date,
            month = allvaluegetter.element[index].month,
            year = allvaluegetter.element[index].year,
        )
        calendar_title.value = calendar_note.element.gettitle(
            date = allvaluegetter.element[index].date,
            month = allvaluegetter.element[index].month,
            year = allvaluegetter.element[index].year,
        )
    }
}
