/*
 * Draws one entry of a book list as a clickable row. The row holds a themed tab with the book's
 * position number, the title, an optional green progress badge and a gray tab with the chapter
 * count. BookRow passes the whole list and an index to ChapterIndexText, ChapterCountText and the
 * click action, so index must be a valid position in readName. marker supplies the count of marked
 * chapters for the badge. Colors are worked out again on each composition from the preferences
 * read through utils.sharedHelper, except the badge, which reads darkmode instead.
 */
package com.velrovan.thaiholybible.view

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.viewModel.mark_viewModel

/**
 * index is zero-based: it is shown as index + 1 and used directly to read readName.
 */
class BookRow(
    val index: Int,
    val readName: List<Book>,
    val mainActivity: MainActivity,
    val marker: mark_viewModel,

    ) {
    @Composable
    operator fun invoke() {

        // The click handler is the object returned by BookSelectAction(index, readName), built
        // again on each composition. The whole row, including all three cards, is the tap target.
        Row(
            modifier = Modifier
                .padding(5.dp)
                .clickable(
                    onClick = BookSelectAction(index, readName),
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start

        ) {
            val context: Context = mainActivity
            // Left tab is black when the dark preference is true. Otherwise it uses the stored
            // theme string, which must be a color that parseColor accepts, such as "#RRGGBB", or
            // the call throws.
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .width(55.dp),
                shape = RoundedCornerShape(0.dp, 20.dp, 20.dp, 0.dp),
                backgroundColor =
                Color(
                    android.graphics.Color.parseColor(
                        if (utils.sharedHelper.getBoolean(
                                context,
                                utils.dark
                            )
                        )
                            "#000000" else utils.sharedHelper.getString(context, utils.theme))
                )

            ) {
                ChapterIndexText(index)()

            }

            // weight(1f) gives the title all the width left after the unweighted cards are
            // measured, which pushes the badge and count tab to the row's end. Size is 17 on a
            // non-tablet device when APPTYPE is 2, and 20 otherwise.
            Text(

                text = readName[index].title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 9.dp),
                color = if (utils.sharedHelper.getBoolean(context, utils.dark)) Color.White else Color.Black,

                fontSize = if (utils.APPTYPE == 2 && !utils.isTabDevice(context)) 17.getNonScaledSp() else 20.getNonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Start
            )
            // Reading progress badge, shown once any chapter of the book is marked
            if (marker.getCount(readName[index].book_num) != 0) {
                // counter is the number of marked chapters and total is the book's chapter count.
                // PercentText turns them into a whole percentage, for example 5 of 50 gives 10%.
                val counter: Int = marker.getCount(readName[index].book_num)
                val total: Int = readName[index].chapter_count
                Card(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(0.dp, 5.dp, 20.dp, 5.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                ) {
                    PercentText(counter, total)()

                }
            }
            Card(
                modifier = Modifier
                    .width(55.dp)
                    .padding(9.dp, 0.dp, 5.dp, 0.dp),
                backgroundColor = Color.Gray

            ) {
                ChapterCountText(readName, index)()

            }

        }

    }


}
