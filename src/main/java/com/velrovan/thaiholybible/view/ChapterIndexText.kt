/*
 * Draws a book's one-based position number in white, bold, centered text for the left tab of
 * BookRow.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

class ChapterIndexText(val index: Int) {

    @Composable
    operator fun invoke() {
        // index is zero-based, so the first book (index 0) shows "1" and the tenth shows "10". It
        // uses the same padding as ChapterCountText, and its fixed size of 20 goes through
        // getNonScaledSp.
        Text(
            text = (index + 1).toString(),
            modifier = Modifier
                .padding(
                    start = 2.dp,
                    top = 10.dp,
                    end = 5.dp,
                    bottom = 10.dp
                ),
            color = Color.White,
            fontSize = 20.getNonScaledSp(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
    }

}
