/*
 * Adds one lazy-list item per calendar note, but the item only draws a note card when
 * utils.APPTHEME is 8. A tap fills shared top-level state for the note dialog and loads that
 * note's text and title. A long press marks the note for deletion.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import java.util.Date
import kotlin.jvm.internal.Ref

internal class NoteListContent(
    private val allvaluegetter: Ref.ObjectRef<ArrayList<calendar_notes>>,
    private val currentdtae: Ref.ObjectRef<Date>,
    private val isDark: Boolean,
    private val istab: Boolean,
    private val festival_year: MutableState<Int>,
    private val calendar_note: Ref.ObjectRef<calendar_note_viewModel>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The count is read when invoke runs. The click handlers index into the holder's list only
        // when the click happens.
        lazyColumn.items(count = allvaluegetter.element.size) {
            // In other themes the item is still counted but draws nothing.
            if (utils.APPTHEME == 8) {
                newNoteScreen_design(
                    index = it,
                    valueholder = allvaluegetter.element,
                    modifier = Modifier
                        .combinedClickable(
                            onClick = {
                                updateNoteOrAddNoteView = 1
                                noteUpdateId = allvaluegetter.element[it].id
                                alert_displayer.value = true
                                dater = allvaluegetter.element[it].date
                                month = allvaluegetter.element[it].month
                                festival_year.value = allvaluegetter.element[it].year

                                when {
                                    utils.APPTHEME == 8 -> {

                                        // The note is fetched by id, so the text and title shown
                                        // both come from that single record.
                                        val notedata = calendar_note.element.get_note_by_noteid(
                                            id = allvaluegetter.element[it].id,
                                        )
                                        calendar_noter.value = notedata.note
                                        calendar_title.value = notedata.title
                                    }
                                    else -> {
                                        // This branch fetches the text and title in two separate
                                        // calls keyed on date, month and year, not on id.
                                        calendar_noter.value = calendar_note.element.getnote(
                                            date = allvaluegetter.element[it].date,
                                            month = allvaluegetter.element[it].month,
                                            year = allvaluegetter.element[it].year,
                                        )
                                        calendar_title.value = calendar_note.element.gettitle(
                                            date = allvaluegetter.element[it].date,
                                            month = allvaluegetter.element[it].month,
                                            year = allvaluegetter.element[it].year,
                                        )
                                    }
                                }
                            },
                            onLongClick = {
                                noteUpdateId = allvaluegetter.element[it].id
                                delete.value = true
                            },
                            onDoubleClick = {},
                        ),
                    currentdtae = currentdtae.element,
                    isDark = isDark,
                    istab = istab,
                )
            }
        }
    }
}
