/*
 * Builds the book list as a function that, when invoked with a LazyListScope, adds one item per
 * entry of readName and fills the items from index 39 onward with a card row. Each row shows the
 * book number in a fixed box, the title, an optional marker badge from marker, and the chapter
 * count in a second fixed box. A row whose title equals bookNameFromBookNum gets a pink background
 * and black numbers. Tapping a row hands its index and the two view models to BookSelectAction,
 * and the darkmode flag is read during composition to pick card colors.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel

/**
 * Renders the Bible book list inside the [LazyColumn].
 *
 * Only entries from position 39 onward get a row.
 */
class HomeListContent(
    private val bookNameFromBookNum: String,
    private val homeViewmodel: homeViewmodel,
    private val bibleViewModel: BibleViewModel,
    private val mainActivity: MainActivity,
    private val statusBarColor: Int,
    private val marker: mark_viewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumnScope: LazyListScope) {
        with(lazyColumnScope) {
            // The item count is the full size of readName, so indices below 39 still take an item
            // slot but compose nothing; with 50 entries there are 50 slots and 11 visible rows
            // (indices 39 to 49).
            items(readName.size) { i ->
                if (i >= 39) {
                    val padding = 7
                    Card(
                        modifier = androidx.compose.ui.Modifier.padding(padding.dp),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = if (bookNameFromBookNum == readName[i].title) {
                            // A row is highlighted by comparing titles as strings, not book
                            // numbers, so two entries with the same title would both be
                            // highlighted.
                            Color(android.graphics.Color.parseColor("#FFEAEF"))
                        } else if (!darkmode.value) {
                            Color.White
                        } else {
                            Color(android.graphics.Color.parseColor("#FFFFFF"))
                        }
                    ) {
                        // The click handler spans the whole row, including the boxes and the
                        // badge, and builds a new BookSelectAction on each tap and invokes it
                        // right away.
                        Row(
                            modifier = androidx.compose.ui.Modifier
                                .clickable { BookSelectAction(i, homeViewmodel, bibleViewModel)() }
                        ) {
                            // Index - Start
                            var boxColor = Color.LightGray
                            // The width and height are fixed at 60 by 55 dp, so a long book number
                            // is clipped or wrapped rather than widening the row.
                            Card(
                                modifier = androidx.compose.ui.Modifier
                                    .height(55.dp)
                                    .width(60.dp)
                                    .padding(start = 6.dp, top = 6.dp),
                                shape = RoundedCornerShape(0.dp),
                                backgroundColor = boxColor
                            ) {
                                // The number is black on the highlighted row and dark gray on
                                // every other row.
                                Text(
                                    text = "${readName[i].book_num}",
                                    color = if (bookNameFromBookNum == readName[i].title) Color.Black else Color.DarkGray,
                                    fontSize = getNonScaledSp(15),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start,
                                    modifier = androidx.compose.ui.Modifier
                                        .padding(top = 2.dp, bottom = 6.dp, start = 6.dp, end = 6.dp)
                                )
                            }
                            // Index - End
                            Text(
                                modifier = androidx.compose.ui.Modifier
                                    .weight(1f)
                                    .padding(15.dp),
                                text = readName[i].title,
                                color = Color(statusBarColor),
                                fontWeight = FontWeight.Bold,
                                fontSize = if (!utils.isTabDevice(mainActivity)) {
                                    // Phones get a 15 title size and devices that
                                    // utils.isTabDevice reports as tablets get 20.
                                    getNonScaledSp(15)
                                } else {
                                    getNonScaledSp(20)
                                },
                                textAlign = TextAlign.Start
                            )
                            // The badge appears only when the marker count for this book_num is
                            // non-zero, and getCount is called a second time just below to read
                            // the value shown.
                            if (marker.getCount(readName[i].book_num) != 0) {
                                // Card For Marker Count - Start
                                val colorRoundedCharcter = marker.getCount(readName[i].book_num)
                                // The badge shows the marker count over the chapter count, so 3
                                // markers in a book of 10 chapters reads "3/10".
                                val maxCharacter = readName[i].chapter_count
                                // The badge background follows the darkmode flag, while its text
                                // uses the default Text color.
                                val backgroundColor = if (darkmode.value) Color.Black else Color.White

                                // wrapContentSize lets the badge shrink to its text, and the
                                // weighted title takes whatever width remains.
                                androidx.compose.material.Card(
                                    modifier = androidx.compose.ui.Modifier
                                        .wrapContentSize()
                                        .padding(top = 5.dp, end = 20.dp, bottom = 5.dp),
                                    shape = RoundedCornerShape(10.dp),
                                    backgroundColor = backgroundColor,
                                ) {
                                    Text(
                                        text = "$colorRoundedCharcter/$maxCharacter",
                                        fontSize = getNonScaledSp(11),
                                        fontWeight = FontWeight.Bold,
                                        modifier = androidx.compose.ui.Modifier.padding(end = 5.dp, start = 5.dp)
                                    )
                                }
                                // Card For Marker Count - End
                            }
                            // Chapter Count - Start
                            boxColor = Color.LightGray
                            // This box mirrors the number box, with its padding moved from the
                            // start side to the end side so the row stays symmetric.
                            Card(
                                modifier = androidx.compose.ui.Modifier
                                    .height(55.dp)
                                    .width(60.dp)
                                    .padding(top = 6.dp, end = 6.dp),
                                shape = RoundedCornerShape(0.dp),
                                backgroundColor = boxColor
                            ) {
                                // The chapter count is end-aligned inside its box and uses the
                                // same highlight colors as the book number.
                                Text(
                                    text = "${readName[i].chapter_count}",
                                    color = if (bookNameFromBookNum == readName[i].title) Color.Black else Color.DarkGray,
                                    fontSize = getNonScaledSp(15),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.End,
                                    modifier = androidx.compose.ui.Modifier
                                        .padding(top = 2.dp, bottom = 6.dp, start = 6.dp, end = 6.dp)
                                )
                            }
                            // Chapter Count - End
                        }
                    }
                }
            }
        }
    }
}
