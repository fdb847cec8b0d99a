/*
 * Builds the body of a delete confirmation popup: a bold, centered prompt above a row holding a
 * cancel button and a confirm button. The confirm button's click handler is a
 * DeleteNoteConfirmAction that carries the view model and the verse coordinates, so a press
 * deletes that verse's note and closes the popup. The outlined button takes DeleteNoteClosePopup
 * as its click handler.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.Note_viewModel

@Composable
fun DeleteNoteContent(mainActivity: MainActivity, fonterFamily : FontFamily, statuebarColor : Int,
        noter  : Note_viewModel,
        booknum  : Int,
        chapternum  : Int,
        versenum : Int
){
    Column( modifier = Modifier.fillMaxSize(),horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly) {
        Text(
            text = mainActivity.resources.getString(R.string.are_you_sure_want_to_delete), color = Color.Black, fontWeight = FontWeight.Bold,
            fontFamily = fonterFamily,
            textAlign = TextAlign.Center
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically){
            // DeleteNoteClosePopup is passed as the handler value and is not called here.
            OutlinedButton(onClick = DeleteNoteClosePopup ) {
                // DeleteNoteNoLabel is called with the activity and font, and its result is then
                // invoked with this RowScope, the receiver of the button's content block.
                DeleteNoteNoLabel(mainActivity = mainActivity, fonterFamily = fonterFamily)(this)
            }
            // A new action object is built on each recomposition and captures the current book,
            // chapter and verse numbers. The button's fill converts the Int status bar color to a
            // Compose Color.
            Button(onClick = DeleteNoteConfirmAction (noter
            ,booknum
            ,chapternum
            ,versenum),colors = ButtonDefaults.buttonColors(Color(statuebarColor))) {
                DeleteNoteYesLabel(mainActivity, fonterFamily)
            }

        }

    }
}
