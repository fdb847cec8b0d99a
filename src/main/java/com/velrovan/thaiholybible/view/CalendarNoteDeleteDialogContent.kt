/*
 * Composable content of the note delete dialog: a centered column with the question above a row
 * holding a cancel button and a confirm button. The class receives the status bar color as an ARGB
 * Int, the Ref holding the calendar_note_viewModel and the festival year state. It passes only the
 * last two on to CalendarNoteDeleteConfirmClick, which deletes and closes the dialog through
 * popupAlarmController. Cancel uses CalendarNoteDeleteCancelClick, so the shared state stays as it
 * was.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel

import kotlin.jvm.internal.Ref

// Content of the "delete this note" confirmation dialog.
internal class CalendarNoteDeleteDialogContent(private val statuebarColor: Int, private val calendarNote: Ref.ObjectRef<calendar_note_viewModel>, private val festivalYear: MutableState<Int>, ) {
    /**
     * Dialog body is a centered column holding the question text above a row with a cancel button
     * and a confirm button, spaced evenly.
     */
    @Composable
    operator fun invoke() {
        // fillMaxWidth lets the question center across the dialog. SpaceEvenly matters only if the
        // dialog gives the column more height than its content needs.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.CenterHorizontally) {
            // Font size goes through getNonScaledSp, so the prompt keeps its size regardless of
            // the system font scale setting.
            Text(text = stringResource(id = R.string.label_do_you_want_delete_this_notes), modifier = Modifier.padding(start = 9.dp, end = 9.dp), fontFamily = FontFamily(Font(R.font.regular)), fontSize = getNonScaledSp(utils.default_fontSize), textAlign = TextAlign.Center)
            // A new CalendarNoteDeleteConfirmClick is built on each recomposition of this row. It
            // holds nothing but the two references, so every instance acts the same.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // The outlined button is the cancel choice; its click handler does nothing itself.
                OutlinedButton(onClick = CalendarNoteDeleteCancelClick, modifier = Modifier.padding(10.dp), content = { CalendarCancelLabel() })
                // The confirm button takes the status bar color as its background and gets the
                // shared note holder and festival year for the delete.
                Button(onClick = CalendarNoteDeleteConfirmClick(calendarNote, festivalYear), modifier = Modifier.padding(10.dp), shape = RoundedCornerShape(size = 10.dp), colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor)), content = { CalendarDeleteLabel() })
            }
        }
    }
}
