/*
 * Builds the home screen's book list as a function object that a lazy list invokes with its
 * LazyListScope, adding one row per entry of the shared readName list. Each row shows a cover, the
 * bold title in the status bar colour, a chapter-progress card when the marker view model has
 * marks for that book and, outside app type 2, a badge. Tapping a row goes through onBookClick,
 * which first updates shared book state via BookSelectAction and then dispatches the book-click
 * event. The row whose title matches bookNameFromBookNum gets a distinct background colour.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Constructor values are captured once and reused by every row; most are only passed on to click
 * handling, while marker is read during composition for mark counts.
 */
internal class BookListItems(
    private val bookNameFromBookNum: String,
    private val homeViewmodelObj: homeViewmodel,
    private val biblebookviewmodelObj: BibleViewModel,
    private val mainActivity: MainActivity,
    private val verModel: verse_viewModel,
    private val scope: CoroutineScope,
    private val pagerStateforlazycolumn: LazyListState,
    private val statuebarColor: Int,
    private val marker: mark_viewModel,

) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // A slot is created for every readName entry even when the branch below emits nothing for
        // it; with 66 entries and an app type other than 2, indices 39 to 65 become empty items.
        lazyListScope.items(readName.size) { i ->
            if (utils.APPTYPE != 2) {
                // Other app types only list the first 39 books
                if (i < 39) {
                    // Background is chosen by comparing titles, so the row equal to
                    // bookNameFromBookNum is highlighted; otherwise the colour follows darkmode,
                    // read here so a change recomposes the card.
                    Card(
                        modifier = Modifier.padding(7.dp), shape = RoundedCornerShape(10.dp),
                        backgroundColor = if (bookNameFromBookNum == readName[i].title) Color(android.graphics.Color.parseColor("#FFEAEF"))
                        else if (!darkmode.value) {
                            Color.White
                        } else {
                            Color(android.graphics.Color.parseColor("#FFFFFF"))
                        }
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(5.dp)
                                .clickable {
                                    // The whole row, cover and title included, is the tap target,
                                    // and index i is what ties the click back to readName.
                                    onBookClick(
                                        index = i,
                                        homeViewmodelObj,
                                        biblebookviewmodelObj, mainActivity, verModel, scope, pagerStateforlazycolumn
                                    )
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            Card(
                                Modifier
                                    .height(55.dp)
                                    .width(60.dp), shape = RoundedCornerShape(0.dp),
                                backgroundColor = Color.LightGray
                            ) {
                                BookCardCover(bookNameFromBookNum, i)
                            }

                            // weight(1f) lets the title fill the space left between the fixed 60
                            // dp cover card and the trailing cards, pushing those to the row's
                            // end.
                            Text(
                                text = readName[i].title,

                                modifier = Modifier
                                    .weight(1f)
                                    .padding(15.dp),
                                color = Color(statuebarColor), fontSize = 20.getNonScaledSp(), fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start
                            )


                            // The progress card appears only when the marker reports a non-zero
                            // count for this book number; a zero count leaves the row without it.
                            if (marker.getCount(readName[i].book_num) != 0) {
                                Card(modifier = Modifier
                                    .wrapContentSize()
                                    .padding(top = 5.dp, end = 20.dp, bottom = 5.dp), shape = RoundedCornerShape(10.dp),
                                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                                ) {
                                    // Receives the mark count together with the chapter_count of
                                    // the same readName entry.
                                    BookCardChapters(marker.getCount(readName[i].book_num), readName[i].chapter_count)

                                }
                            }

                            if (utils.APPTYPE != 2) {
                                // The badge card sits last in the row with a 6 dp inset at top and
                                // end, and has no counterpart in the app type 2 branch below.
                                Card(
                                    Modifier
                                        .height(55.dp)
                                        .width(60.dp)
                                        .padding(top = 6.dp, end = 6.dp), shape = RoundedCornerShape(0.dp),
                                    backgroundColor = Color.LightGray
                                ) {
                                    BookCardBadge(bookNameFromBookNum, i)

                                }
                            }
                        }
                    }
                }
            } else {
                // App type 2 has no index limit, so every readName entry gets a row; it differs
                // from the branch above only in the title's font size and the missing badge.
                Card(
                    modifier = Modifier.padding(7.dp), shape = RoundedCornerShape(10.dp),
                    backgroundColor = if (bookNameFromBookNum == readName[i].title) Color(android.graphics.Color.parseColor("#FFEAEF"))
                    else if (!darkmode.value) {
                        Color.White
                    } else {
                        Color(android.graphics.Color.parseColor("#FFFFFF"))
                    }

                ) {
                    Row(
                        modifier = Modifier
                            .padding(5.dp)
                            .clickable {
                                onBookClick(
                                    index = i,
                                    homeViewmodelObj,
                                    biblebookviewmodelObj, mainActivity, verModel, scope, pagerStateforlazycolumn
                                )

                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ) {

                        Card(
                            Modifier
                                .height(55.dp)
                                .width(60.dp), shape = RoundedCornerShape(0.dp),
                            backgroundColor = Color.LightGray
                        ) {
                            BookCardCover(bookNameFromBookNum, i)

                        }

                        // In this branch the title is 15 non-scaled sp unless utils.isTabDevice
                        // reports a tablet, in which case it stays at 20 like the other branch.
                        Text(
                            text = readName[i].title,

                            modifier = Modifier
                                .weight(1f)
                                .padding(15.dp),
                            color = Color(statuebarColor),
                            fontSize = if (utils.APPTYPE == 2 && !utils.isTabDevice(mainActivity)) 15.getNonScaledSp()
                            else 20.getNonScaledSp(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Start
                        )



                        if (marker.getCount(readName[i].book_num) != 0) {
                            Card(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(top = 5.dp, end = 20.dp, bottom = 5.dp),
                                shape = RoundedCornerShape(10.dp),
                                backgroundColor = if (darkmode.value) Color.Black else Color.White
                            ) {
                                BookCardChapters(marker.getCount(readName[i].book_num), readName[i].chapter_count)

                            }
                        }


                    }
                }
            }
        }
    }

    /**
     * Click handler shared by both branches: index selects the readName entry whose book_num
     * drives both the shared state update and the event.
     */
    private fun onBookClick(
        index: Int,
        homeViewmodelObj: homeViewmodel,
        biblebookviewmodelObj: BibleViewModel,
        mainActivity: MainActivity,
        verModel: verse_viewModel,
        scope: CoroutineScope,
        pagerStateforlazycolumn: LazyListState,
    ) {
        // Runs first so BookTitle, chaptercount and tempbooknumber already describe the tapped
        // book before the click event is dispatched.
        BookSelectAction(index, homeViewmodelObj, biblebookviewmodelObj).invoke()
        mainActivity.apply {
            // The event gets the tapped book number with the chapter number currently held in
            // verModel, so the chapter is not reset here; chapterlistState is taken inside
            // mainActivity.apply, where the activity is the implicit receiver.
            BibleBookViewEvent.OnBookClick.invoke(
                verModel,
                readName[index].book_num,
                verModel.chapter.value.chapternum,
                biblebookviewmodelObj,
                scope,
                pagerStateforlazycolumn, chapterlistState
            )
        }
    }

}
