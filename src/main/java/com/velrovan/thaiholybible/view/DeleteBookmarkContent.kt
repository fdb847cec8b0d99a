/*
 * Draws a confirmation panel for removing one bookmark, picked out by the book, chapter and verse
 * numbers given at construction. The class is itself a composable function value, so a caller can
 * pass an instance wherever a () -> Unit content slot is expected, and Compose then calls invoke.
 * Both buttons end by setting commonpopupvariable to utils.closeCommonPopup. Only the confirming
 * button first calls deleteBookmark on the supplied view model.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel

/**
 * statuebarColor is a packed ARGB Int that Color(Int) turns into the confirm button's background.
 * booknum, chapternum and versenum are passed unchanged to deleteBookmark.
 */
class DeleteBookmarkContent(
    private val mainActivity: MainActivity,
    private val fonterFamily: FontFamily,
    private val statuebarColor: Int,
    private val bookmarkObj: Bookmark_viewModel,
    private val booknum: Int,
    private val chapternum: Int,
    private val versenum: Int,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Filling the whole space with SpaceEvenly spreads the question text and the button row
        // evenly from top to bottom.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(text = mainActivity.resources.getString(R.string.are_you_sure_want_to_delete),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                fontFamily = fonterFamily,
                textAlign = TextAlign.Center
            )


            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Declining only changes commonpopupvariable and leaves the bookmark view model
                // untouched.
                OutlinedButton(
                    onClick = {
                        commonpopupvariable.value = utils.closeCommonPopup
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                ) {
                    Text(text = mainActivity.resources.getString(R.string.no),
                        color = Color.Gray,
                        fontFamily = fonterFamily
                    )
                }
                // deleteBookmark is called before commonpopupvariable is reassigned, so the
                // removal is requested in the same click that changes the popup state.
                Button(
                    onClick = {
                        bookmarkObj.deleteBookmark(booknum, chapternum, versenum)
                        commonpopupvariable.value = utils.closeCommonPopup
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor))
                ) {
                    Text(text = mainActivity.resources.getString(R.string.yes),
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fonterFamily
                    )
                }
            }
        }
    }
}
