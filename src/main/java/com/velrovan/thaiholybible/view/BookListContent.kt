/*
 * Builds the rows of a book list inside a lazy column, one card for each entry of readName from
 * index 39 on. The class is itself a function of LazyListScope, so a caller can pass an instance
 * wherever a LazyColumn content block is expected. Each card highlights the book whose number
 * matches the stored book number. It shows grey side boxes from ChapterIndexText and
 * ChapterCountText, and a badge when the mark view model reports marks for that book. Clicking a
 * row runs a BookSelectAction built from the index and readName.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.viewModel.mark_viewModel

/**
 * statuebarColor is an ARGB int that becomes the title text color, and marker supplies the mark
 * count for each book's badge.
 */
class BookListContent(
    private val mainActivity: MainActivity,
    private val statuebarColor: Int,
    private val marker: mark_viewModel,
) : (LazyListScope) -> Unit {

    /**
     * Called by the lazy list owner to register items; the composables inside run later, as items
     * come into view.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // count covers all of readName, so indexes below 39 are still list items that emit no UI.
        // With 50 entries, indexes 39 to 49 yield 11 cards.
        lazyColumn.items(
            count = readName.size,
            itemContent = { index ->
                val book = readName[index]

                // Only books from index 39 onwards are listed here
                if (index >= 39) {
                    val cardColor = when {
                        // Reads the stored book number from shared preferences each time this item
                        // composes; a match with this book's number picks the highlight color
                        // before dark mode is checked.
                        utils.sharedHelper.getInt(mainActivity, utils.booknum_key) == book.book_num ->
                            Color(AndroidColor.parseColor("#FFEAEF"))
                        !darkmode.value -> Color.White
                        else -> Color(AndroidColor.parseColor("#FFFFFF"))
                    }

                    Card(
                        modifier = Modifier.padding(7.dp),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = cardColor
                    ) {
                        // remember keyed on index keeps one BookSelectAction per item across
                        // recompositions and builds a new one only when the index changes.
                        Row(
                            modifier = Modifier.clickable(
                                onClick = remember(index) { BookSelectAction(index, readName) }
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Card(
                                modifier = Modifier
                                    .height(55.dp)
                                    .width(60.dp)
                                    .padding(start = 6.dp, top = 6.dp),
                                shape = RoundedCornerShape(0.dp),
                                backgroundColor = Color.LightGray
                            ) {
                                // ChapterIndexText(index) yields a function, and the trailing ()
                                // calls it so its output draws inside this box.
                                ChapterIndexText(index)()
                            }

                            // Book title
                            Text(
                                text = book.title,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(15.dp),
                                color = Color(statuebarColor),
                                fontSize = getNonScaledSp(20),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )

                            // Badge
                            val count = marker.getCount(book.book_num)
                            // A count of zero hides the badge, so books without marks show only
                            // the title and the two side boxes.
                            if (count != 0) {
                                Card(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(top = 5.dp, end = 20.dp, bottom = 5.dp),
                                    shape = RoundedCornerShape(10.dp),
                                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                                ) {
                                    // The badge gets the mark count and the book's chapter count,
                                    // and its background follows dark mode.
                                    PercentText(count, book.chapter_count)()
                                }
                            }

                            Card(
                                modifier = Modifier
                                    .height(55.dp)
                                    .width(60.dp)
                                    .padding(start = 0.dp, top = 6.dp, end = 6.dp),
                                shape = RoundedCornerShape(0.dp),
                                backgroundColor = Color.LightGray
                            ) {
                                // Takes the whole list plus the index, so it looks up the entry
                                // itself rather than receiving the book.
                                ChapterCountText(readName, index)()
                            }
                        }
                    }
                }
            }
        )
    }
}
