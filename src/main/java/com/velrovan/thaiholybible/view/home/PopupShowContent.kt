/*
 * Builds the body of a verse-note popup: a heading with book, chapter and verse, then the verse
 * text, a note field, and Save, delete and dismiss controls. The class is itself a composable
 * function object, so a caller can pass an instance wherever a composable lambda is expected.
 * Verse position and text are read from the shared chapernum, verseIndex and verseContent values.
 * The note text comes in as a parameter, and every edit is sent back through
 * notePopupEventHandler, so the caller owns the note state. Saving, deleting and dismissing each
 * build a one-shot action object from the constructor values and invoke it at once.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.AutoResizeText
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Note_viewModel

class PopupShowContent(
    private val bookname: String,
    private val family: FontFamily,
    private val note: String,
    private val notePopupEventHandler: (String) -> Unit,
    private val dirty1: Int,
    private val statuebarColor: Int,
    private val model: Note_viewModel,
    private val activity: MainActivity,
    private val showSnacBarShow: () -> Unit,
    private val darkmode: Boolean,
    private val apis: LoginApis
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Chapter and verse are shown one higher than their stored values. For example,
            // chapernum 2 and verseIndex 4 give "bookname 3 : 5". When utils.APPTYPE is 2, the
            // chapter is left out and only the verse follows the colon.
            Text(
                "$bookname ${if (utils.APPTYPE == 2) "" else chapernum.value + 1} : ${verseIndex.value + 1}",
                modifier = Modifier.padding(10.dp),
                fontSize = utils.textcontent.nonScaledSp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )

            // Verse Content
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Fits the verse into the fixed 150 dp box with a size range from 5 sp up to 25 sp
                // on tablets, or up to 18 sp elsewhere. The direction is right-to-left only when
                // the isarabic string resource is exactly "true".
                AutoResizeText(
                    text = verseContent.value,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(6.dp),
                    color = Color.Black,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        textDirection = if (activity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr,
                    ),
                    fontSizeRange = FontSizeRange(5.nonScaledSp, (if (utils.isTabDevice(activity)) 25 else 18).nonScaledSp)
                )
            }
            // Holds no local state: the shown text is the note argument, and each edit goes to
            // notePopupEventHandler. Typing therefore appears only once the caller recomposes this
            // popup with the updated note.
            OutlinedTextField(
                value = note,
                onValueChange = { notePopupEventHandler(it) },
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp),

                textStyle = TextStyle(fontSize = utils.fontsizefortoppar.nonScaledSp, fontFamily = family),

                placeholder = {
                    Text("Write your note")
                },

                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = Color.Gray,
                    unfocusedBorderColor = Color.LightGray
                ),
            )
            Spacer(modifier = Modifier.padding(7.dp))

            // A new NoteSaveAction is built and invoked on every click, using the note value this
            // composition received together with the same callbacks and apis.
            Button(
                onClick = {
                    NoteSaveAction(note, activity, model, showSnacBarShow, darkmode, apis, notePopupEventHandler)()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor)),
                content = {
                    Text("Save")

                }
            )
            // Evaluated during composition against the current book, chapter and verse; the delete
            // link is shown only when it returns true.
            val mainClear = model.NoteChecker(utils.booknum.value, chapernum.value, verseIndex.value)

            // Delete the note
            if (mainClear) {
                val dltNote = activity.resources.getString(R.string.delete_note)

                Text(
                    text = dltNote,
                    modifier = Modifier
                        .padding(10.dp)
                        .clickable {
                            // Built from the same callbacks as Save, but without the note text or
                            // apis.
                            NoteDeleteAction(activity, notePopupEventHandler, model, showSnacBarShow, darkmode)()
                        },
                    color = Color.Red,
                    fontSize = utils.fontsizefortoppar.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                )
            }

            // Dismiss the popup
            Text(
                text = "Not now",
                modifier = Modifier
                    .padding(10.dp)
                    .clickable {
                        // Dismissing only passes the note handler to NoteDismissAction, which is
                        // invoked immediately.
                        NoteDismissAction(notePopupEventHandler)()
                    },
                style = TextStyle(
                    color = Color(0xFFAEBAC8),
                    fontSize = 14.nonScaledSp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.regular)),
                )
            )
        }
    }
}
