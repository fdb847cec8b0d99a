package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import kotlin.jvm.internal.Ref

/**
 * Opens the note dialog for a tapped calendar day and loads that day's saved note and title, if any.
 *
 * This is the third of three copies of the same logic — see [DayNoteAction1] and [DayNoteAction2].
 */
class DayNoteAction3(
    private val index: Int,
    private val calendarNote: Ref.ObjectRef<calendar_note_viewModel>,
    private val festivalYear: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        alert_displayer.value = true
        // Same index-to-day mapping as in DayNoteAction1; with daystartwith 3, index 2 gives day
        // 1.
        dater = (index - daystartwith + 2)
        // Theme 8 always opens an empty dialog in add mode, with no stored note read.
        if (utils.APPTHEME == 8) {
            updateNoteOrAddNoteView = 0
            calendar_noter.value = ""
            calendar_title.value = ""
        } else {
            // Clearing both fields when no note exists keeps the previous day's text from carrying
            // over.
            if (calendarNote.element.check_note(dater, month, festivalYear.value)) {
                calendar_noter.value = calendarNote.element.getnote(dater, month, festivalYear.value)
                calendar_title.value = calendarNote.element.gettitle(dater, month, festivalYear.value)
            } else {
                calendar_noter.value = ""
                calendar_title.value = ""
            }
        }
    }
}
