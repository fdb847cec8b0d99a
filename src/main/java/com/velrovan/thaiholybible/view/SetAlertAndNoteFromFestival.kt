/*
 * A click callback that opens the note dialog for entry index of the given list. It shows
 * alert_displayer and copies the entry's day, month and year into shared state and festival_year.
 * It then loads the note text and title stored for that date through the view model. The entry is
 * read when the callback runs, so an index past the list's end throws.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import kotlin.jvm.internal.Ref

internal class SetAlertAndNoteFromFestival(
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
        // Text and title are fetched in two separate calls keyed on the date, not on a note id.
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
