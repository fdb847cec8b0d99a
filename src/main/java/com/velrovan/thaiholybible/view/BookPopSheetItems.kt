/*
 * Builds the rows of a book-picker list: an instance can be passed wherever a LazyListScope
 * content lambda is expected, and invoke adds one item per entry in readName. Each drawn row is a
 * card holding a themed number badge, the book title, a bookmark tally when the book has bookmarks
 * and, outside APPTYPE 2, a chapter-count badge. Colours are read on every composition from the
 * dark flag stored through utils.sharedHelper, the darkmode state and the stored theme string.
 * Taps go to BookshowpopsheetTap with the row index, so that handler indexes the same list given
 * here.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Color.parseColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * readName is fixed at construction and sets both the number of slots and what every index below
 * refers to, including the index handed on to the tap handler.
 */
class BookPopSheetItems (
    private val readName: List<Book>,
    private val vm: BibleViewModel,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val marker: mark_viewModel
) : (LazyListScope) -> Unit {
    /**
     * Implementing (LazyListScope) -> Unit lets the instance itself act as the content lambda;
     * items(readName.size) asks for one slot per book, and the block below decides what, if
     * anything, each slot draws.
     */
    override fun invoke(lazyListScope: LazyListScope) {
                // Every index gets a slot even when the condition below is false, and such a slot
                // emits nothing: with a 66-entry list, APPTYPE not 2 and the flag not 1, indices 0
                // to 38 draw cards and 39 to 65 stay empty.
                lazyListScope.items(readName.size) { index ->

                    //hide all new testament
                    if (utils.APPTYPE == 2 || utils.designSixOldTestamentIsEnable == 1 || index < 39) {

                        // The outer card is green when the title returned by vm.getBookname for
                        // utils.booknum.value equals this row's title; the match is on title text,
                        // not book_num, so rows with equal titles would all turn green. Otherwise
                        // it is black or white from the stored dark flag.
                        Card(
                            modifier = Modifier
                                .padding(7.dp),
                            shape = RoundedCornerShape(10.dp),
                            backgroundColor = if (vm.getBookname(utils.booknum.value) == readName.get(index).title) Color.Green else if (utils.sharedHelper.getBoolean(
                                    mainActivity,
                                    utils.dark
                                )
                            ) Color.Black else Color.White,
                        ) {

                            // The whole row is the click target. BookshowpopsheetTap gets the row index
                            // and the full list, so the index must point into the same readName
                            // this class holds.
                            Row(
                                modifier = Modifier
                                    .padding(5.dp)
                                    .clickable(
                                        onClick = BookshowpopsheetTap(
                                            index,
                                            Ref.ObjectRef<List<Book>>().apply { element = readName },
                                            mainActivity,
                                            Ref.ObjectRef<CoroutineScope>().apply { element = scope },
                                            navController
                                        )
                                    ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {

                                // Number badge with only its right-hand corners rounded. Its
                                // colour is black in dark mode, otherwise the string stored under
                                // utils.theme, which parseColor must be able to read, for example
                                // in #RRGGBB form.
                                Card(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .width(55.dp),
                                    shape = RoundedCornerShape(
                                        topStart = 0.dp,
                                        topEnd = 20.dp,
                                        bottomEnd = 20.dp,
                                        bottomStart = 0.dp
                                    ),
                                    backgroundColor = Color(
                                        parseColor(
                                            if (utils.sharedHelper.getBoolean(
                                                    mainActivity,
                                                    utils.dark
                                                )
                                            ) "#000000" else utils.sharedHelper.getString(
                                                mainActivity,
                                                utils.theme
                                            )
                                        )
                                    ),

                                    ) {
                                    Row(modifier = Modifier.padding(5.dp), verticalAlignment = Alignment.CenterVertically) {
                                        // Shows the 1-based position in the list, not book_num:
                                        // index 0 reads "1.", index 38 reads "39.".
                                        DisplayTexts(
                                            txt = "${index + 1}.",
                                            color = Color.White,
                                            fontsize = 17.nonScaledSp,
                                            fontWeight = FontWeight.Normal,
                                            fontfamily = FontFamily(Font(R.font.regular)),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 15.nonScaledSp,
                                            modifier = Modifier.fillMaxWidth(0.7f),
                                            maxLines = Int.MAX_VALUE
                                        )
                                    }
                                }

                                // weight(1f) gives the title all the width the fixed 55dp badges
                                // leave over, so a long title wraps here instead of pushing the
                                // badges off the row. The size is 17 on APPTYPE 2 phones and 20 on
                                // tablets or any other app type.
                                Text(
                                    text = readName[index].title,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(start = 9.dp),
                                    color = if (utils.sharedHelper.getBoolean(
                                            mainActivity,
                                            utils.dark
                                        )
                                    ) Color.White else Color.Black,
                                    fontSize = if (utils.APPTYPE == 2 && !utils.isTabDevice(
                                            mainActivity
                                        )
                                    ) 17.nonScaledSp else 20.nonScaledSp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    textAlign = TextAlign.Start,
                                )


                                // bookmark count
                                if (marker.getCount(readName.get(index).book_num) != 0) {
                                    // The count is read again here for display; with 3 bookmarks
                                    // in a book whose chapter_count is 50, the card shows 3 above
                                    // /50.
                                    var bookMarkCount = marker.getCount(readName.get(index).book_num)
                                    var chapterCount = readName.get(index).chapter_count
                                    // This card follows darkmode.value, while the outer card and
                                    // the title follow the dark flag read through
                                    // utils.sharedHelper, so the two only match while those values
                                    // are kept in step.
                                    Card(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(top = 5.dp, end = 20.dp, bottom = 5.dp),
                                        shape = RoundedCornerShape(10.dp),
                                        backgroundColor = if (darkmode.value) Color.Black else Color.White,
                                    ) {
                                        Column(
                                            modifier = Modifier.padding(10.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // The tally uses appclr in light mode and white in
                                            // dark mode, while the chapter total beneath it stays
                                            // gray in both.
                                            DisplayTexts(
                                                txt = "$bookMarkCount",
                                                color = if (darkmode.value) Color.White else appclr,
                                                fontWeight = FontWeight.Medium,
                                                fontfamily = FontFamily(Font(R.font.regular)),
                                                textAlign = TextAlign.Center,
                                            )

                                            DisplayTexts(
                                                txt = "/$chapterCount",
                                                color = Color.Gray,
                                                fontWeight = FontWeight.Medium,
                                                fontfamily = FontFamily(Font(R.font.regular)),
                                                textAlign = TextAlign.Center,
                                            )
                                        }
                                    }
                                }

                                // The chapter badge is left out for APPTYPE 2, the same app type
                                // that draws every index above and uses the smaller title font on
                                // phones.
                                if (utils.APPTYPE != 2) {
                                    Card(
                                        modifier = Modifier
                                            .width(55.dp)
                                            .padding(start = 9.dp, end = 5.dp),
                                        backgroundColor = Color.Gray,
                                    ) {
                                        Box(
                                            modifier = Modifier.fillMaxWidth(),
                                            contentAlignment = Alignment.CenterEnd
                                        ) {
                                            // The Column's own align(Alignment.Center) takes
                                            // precedence over the Box's CenterEnd, so the two
                                            // lines sit centred in the gray card.
                                            Column(
                                                modifier = Modifier
                                                    .padding(5.dp)
                                                    .align(Alignment.Center),
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                // Shows the book's chapter_count above the fixed
                                                // word Chapters, for example 50 over Chapters.
                                                DisplayTexts(
                                                    txt = "${readName[index].chapter_count}",
                                                    color = Color.White,
                                                    fontWeight = FontWeight.Bold,
                                                    fontfamily = FontFamily(Font(R.font.regular)),
                                                    textAlign = TextAlign.Center
                                                )

                                                DisplayTexts(
                                                    txt = "Chapters",
                                                    color = Color.White,
                                                    fontWeight = FontWeight.Bold,
                                                    fontfamily = FontFamily(Font(R.font.regular)),
                                                    textAlign = TextAlign.Center
                                                )
                                            }

                                        }
                                    }
                                }

                            }

                        }
                    }
                }

    }
}
