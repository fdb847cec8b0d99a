/*
 * Builds the body of a note dialog for one calendar day in Jetpack Compose: a date header with a
 * close icon, a title field with a length counter, a description field, a save button and,
 * depending on theme and note state, a second button. The two text fields are controlled: they
 * show calendar_title and calendar_noter and pass each edit to CalendarTitleInput and
 * CalendarNoterInput. Text sizes, field widths and field heights come from shared Ref holders
 * passed to the constructor. Each of these is picked between a tab and a mop variant by TabDevice.
 * Click handlers come from calling CalendarSaveNote, CalendarDeleteNote and CalendarDeleteNoteOnly
 * during composition and passing what they return as onClick.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.myCustomFont
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own. The Ref holders are read through element on every composition, so a
 * value stored in them is used on the next recomposition. Writing to a Ref does not by itself
 * cause that recomposition. festivalYear is MutableState, so reading its value below does
 * subscribe this content to changes.
 */
class CalendarUiContent(private val theme: Color,
                       private val statuebarColor: Int,
                       private val calendarNote: Ref.ObjectRef<calendar_note_viewModel>,
                       private val festivalYear: MutableState<Int>,
                       private val monthSupString: String,
                       private val mainActivity: MainActivity,
                       private val tabTextSize: Ref.IntRef,
                       private val mopTextSize: Ref.IntRef,
                       private val tabTitleFieldWidth: Ref.FloatRef,
                       private val mopTitleFieldWidth: Ref.FloatRef,
                       private val tabDescFieldHeight: Ref.FloatRef,
                       private val mopDescFieldHeight: Ref.FloatRef) {
    /**
     * Invoked from a composable scope as CalendarUiContent(...)(). Stacks its children from the
     * top, centred horizontally on a white background, with height wrapping the content.
     */
    @Composable
    operator fun invoke() {

        // Alias for the activity, used by the later TabDevice size checks. Those checks get the
        // same object as the header's TabDevice(mainActivity).
        val context = mainActivity

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Text View (Header)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Chooses between the existing-note header and the plain date header. check_note
                // is asked about the day, month and year currently shown. The same query is made
                // again for the second button near the end.
                val checkNoteAvailability =
                    calendarNote.element.check_note(dater, month, festivalYear.value)
                if (checkNoteAvailability) {
                    // For example, dater 5, monthSupString "X" and year value 1 give "5 - X - 1".
                    val tabModeresHeader =
                        "$dater - $monthSupString - ${festivalYear.value}"
                    val modeResHeader = "Edit Notes"

                    // With a note present, APPTHEME 8 shows the bold date text and every other
                    // theme shows the fixed "Edit Notes" label.
                    Text(
                        text = if (utils.APPTHEME == 8) tabModeresHeader else modeResHeader,
                        color = Color.Black,
                        fontSize = if (TabDevice(mainActivity)) tabTextSize.element.getNonScaledSp() else mopTextSize.element.getNonScaledSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(10.dp),
                        textAlign = TextAlign.Center,

                        )
                } else {
                    // No note for this day: every theme shows the date text, not bold, with a
                    // trailing space that the note branch lacks.
                    Text(
                        text = "$dater - $monthSupString - ${festivalYear.value} ",
                        color = Color.Black,
                        fontSize = if (TabDevice(mainActivity)) tabTextSize.element.getNonScaledSp() else mopTextSize.element.getNonScaledSp(),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(10.dp),
                        textAlign = TextAlign.Center,
                        )
                }

                // Close control pinned to the top-right corner. rotate comes before padding in the
                // chain, so the whole padded box is turned 45 degrees. CalendarAlertDismiss is
                // passed as the handler value itself, not called here.
                Icon(painterResource(id = R.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .rotate(45f)
                        .padding(8.dp)
                        .clickable (onClick = CalendarAlertDismiss))
            }


            // Title label and character counter
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 5.dp, top = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // The title label starts 50 dp in on tablets and 30 dp in otherwise. It shares the
                // row with the counter at the opposite end.
                Text(
                    text = stringResource(R.string.label_title),
                    fontSize = if (TabDevice(context)) tabTextSize.element.getNonScaledSp() else mopTextSize.element.getNonScaledSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = if (TabDevice(context)) 50.dp else 30.dp)
                )

                // Rebuilt from the current title length on each recomposition. A 7-character title
                // shows "7 / 25".
                val text = "${calendar_title.value.length} / 25"
                Text(
                    text = text,
                    color = Color.LightGray,
                    fontSize = 8.getNonScaledSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 40.dp)
                )
            }

            Spacer(modifier = Modifier.padding(6.dp))

            // Edit text field (Title)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {


                // Shows calendar_title.value and hands each edit to CalendarTitleInput, so the
                // displayed text changes only when that call updates calendar_title. Borders blend
                // the theme at 20% alpha over white, the same when focused or unfocused. For
                // example, pure red (1, 0, 0) gives an opaque (1, 0.8, 0.8).
                OutlinedTextField(
                    value = calendar_title.value,
                    label = null,
                    onValueChange = {
                        // set text field value to dynamic variable
                        CalendarTitleInput(it)
                    },
                    modifier = Modifier
                        .background(Color(android.graphics.Color.parseColor("#FFFFFF")))
                        .width(if (TabDevice(context)) tabTitleFieldWidth.element.dp else mopTitleFieldWidth.element.dp),
                    placeholder = { Text(text = stringResource(R.string.label_title)) },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = if (TabDevice(context)) tabTextSize.element.getNonScaledSp() else mopTextSize.element.getNonScaledSp(),
                        fontFamily = myCustomFont
                    ),
                    singleLine = true,
                    maxLines = 1,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = theme.copy(alpha = 0.2f).compositeOver(Color.White),
                        unfocusedBorderColor = theme.copy(alpha = 0.2f).compositeOver(Color.White)
                    )
                )
            }


            // Multi-line description block. Its field takes width from the same holders as the
            // title field, so the two fields line up, and takes height from the desc-height
            // holders.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                Text(
                    text = stringResource(R.string.label_description),
                    fontSize = if (TabDevice(context)) tabTextSize.element.getNonScaledSp() else mopTextSize.element.getNonScaledSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    modifier = Modifier.padding(top = 13.dp)
                )
                // The description field below is controlled the same way, through calendar_noter
                // and CalendarNoterInput. Its clip and outline both use a 5 dp corner under
                // APPTHEME 8 and 10 dp otherwise.
                Spacer(modifier = Modifier.padding(6.dp))

                // Edit text field
                OutlinedTextField(
                    value = calendar_noter.value,
                    label = null,
                    onValueChange = {
                        // set text field value to dynamic variable
                        CalendarNoterInput(it)
                    },
                    modifier = Modifier
                        .background(Color(android.graphics.Color.parseColor("#FFFFFF")))
                        .height(if (TabDevice(context)) tabDescFieldHeight.element.dp else mopDescFieldHeight.element.dp)
                        .width(if (TabDevice(context)) tabTitleFieldWidth.element.dp else mopTitleFieldWidth.element.dp)
                        .clip(shape = RoundedCornerShape(if (utils.APPTHEME == 8) 5.dp else 10.dp)),
                    placeholder = { Text(text = stringResource(R.string.label_notegital)) },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = if (TabDevice(context)) tabTextSize.element.getNonScaledSp() else mopTextSize.element.getNonScaledSp(),
                        fontFamily = myCustomFont
                    ),
                    shape = RoundedCornerShape(if (utils.APPTHEME == 8) 5.dp else 10.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = theme.copy(alpha = 0.2f).compositeOver(Color.White),
                        unfocusedBorderColor = theme.copy(alpha = 0.2f).compositeOver(Color.White)
                    ),

                    )
            }

            // CalendarSaveNote is called on every composition with the month text, year state,
            // activity and view model. What it returns becomes the save button's onClick. The
            // button is filled with theme under APPTHEME 8, otherwise with statuebarColor read as
            // an ARGB Int.
            Spacer(modifier = Modifier.padding(9.dp))

            // Buttons area
            OutlinedButton(
                onClick = CalendarSaveNote(monthSupString,festivalYear,mainActivity,calendarNote.element),
                shape = RoundedCornerShape(if (utils.APPTHEME == 8) 5.dp else 10.dp),
                border = BorderStroke(1.dp, Color.White),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (utils.APPTHEME == 8) theme else Color(
                        statuebarColor
                    )
                )
            ) {
                // Under APPTHEME 8 the button shows a white-tinted subtitle image. Other themes
                // show a white tick icon. Both are 30 dp.
                if (utils.APPTHEME == 8) {
                    Image(
                        painter = painterResource(id = R.drawable.subtitle),
                        contentDescription = "Subtitle",
                        colorFilter = ColorFilter.tint(Color.White),
                        modifier = Modifier
                            .size(30.dp)
                            .align(CenterVertically)
                    )
                } else {
                    Icon(
                        painterResource(
                            id = R.drawable.ic_icon_tick2
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(30.dp),
                        tint = Color.White
                    )
                }
            }


            // The second button's condition depends on the theme. APPTHEME 8 shows it only when
            // updateNoteOrAddNoteView is 1. Other themes show it only when check_note finds a note
            // for the shown day.
            if (utils.APPTHEME == 8) {
                if (updateNoteOrAddNoteView == 1) {
                    // The handler is whatever CalendarDeleteNote returns for this view model and
                    // year state, evaluated at composition. The label is white text at size 20
                    // through getNonScaledSp.
                    OutlinedButton(
                        onClick = CalendarDeleteNote(calendarNote.element, festivalYear),
                    ) {
                        Text(
                            "Update",
                            color = Color.White,
                            fontSize = 20.getNonScaledSp()
                        )
                    }
                }
            } else {
                // This is a fresh check_note call with the same day, month and year as the header
                // check.
                if (calendarNote.element.check_note(dater, month, festivalYear.value)) {
                    // Trash button. Its handler comes from CalendarDeleteNoteOnly, called during
                    // composition like the other button handlers.
                    OutlinedButton(
                        onClick = CalendarDeleteNoteOnly(calendarNote.element, festivalYear),
                    ) {
                        Icon(
                            painterResource(
                                id = R.drawable.ic_trash_can_outline
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp),
                            tint = Color.White
                        )
                    }
                }
            }


            // Bottom gap under the buttons, ending the column.
            Spacer(modifier = Modifier.padding(10.dp))
        }


    }
}
