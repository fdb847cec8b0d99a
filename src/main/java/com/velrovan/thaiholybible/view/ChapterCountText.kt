/*
 * Draws a book's chapter count in white, bold, centered text. It takes the whole book list and an
 * index, so index must lie within readName.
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

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.R

class ChapterCountText(
    val readName: List<Book>, val index: Int

) {
    @Composable
    operator fun invoke() {
        // No fontSize is set, so the size comes from the surrounding text style, unlike the fixed
        // 20 in ChapterIndexText. The white color depends on the gray card that BookRow places
        // behind it.
        Text(
            modifier = Modifier
                .padding(
                    start = 2.dp,
                    top = 10.dp,
                    end = 5.dp,
                    bottom = 10.dp
                ),
            text = readName[index].chapter_count.toString(),
            color = Color.White,

            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center,
        )

    }

}
