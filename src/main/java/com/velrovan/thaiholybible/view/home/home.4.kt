/*
 * Renders one row of the Old Testament book list as a tappable card, taking the title, chapter
 * total and book number from readName[index]. utils.APPTHEME picks one of two layouts, and both
 * run the same tap logic. When utils.APPTYPE is not 2, a tap only stages the book and sets
 * counter. Otherwise it writes book, chapter 0 and verse 0 to shared preferences, loads the first
 * verse through verModel and scrolls the reading list to its top. A row is highlighted when its
 * book_num equals utils.booknum, so changing that state recolors every row on the next
 * recomposition.
 */
package com.velrovan.thaiholybible.view.home

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called once per list item. index must be a valid position in readName, because both layouts
 * index it directly and an out-of-range index throws before anything is drawn.
 */
@SuppressLint("AutoboxingStateValueProperty")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun oldTestamentbooks(
    index:Int,
    mainActivity: MainActivity,
    scope:CoroutineScope,
    pagerStateforlazycolumn: LazyListState,
    verModel: verse_viewModel,
    marker: mark_viewModel,
    fontfamily: FontFamily,
    background_color_object:String,
    modeColor:Color,
    bookfontsize: TextUnit,
    themeColor:Color,
    bi_lan_second_bible: BibleSecondViewModel?
) {


    // When APPTHEME equals 8, the row is a flat 50 dp bar with the chapter total in a divided box
    // on the right. Any other value uses the rounded card with a serial-number badge and the popup
    // chapter counter.
    if(utils.APPTHEME==8)
    {
        // animateContentSize animates any change in the card's measured size linearly over 800 ms
        // instead of snapping to the new size.
        Card(
            modifier = Modifier
                .padding(10.dp)
                .animateContentSize(
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = LinearEasing,
                    )
                )
                .clickable {

                    // In this branch the tap only stores the chosen book in chaptercount,
                    // tempbooknumber and BookTitle and sets counter to true. Nothing is written to
                    // preferences or loaded from verModel here.
                    if (utils.APPTYPE != 2)
                    {
                        counter.value = true
                        chaptercount = readName[index].chapter_count
                        tempbooknumber = readName[index].book_num
                        BookTitle = readName[index].title

                    }
                    else
                    {
                        // Reset the reading position to the start of the chosen book
                        chaptercount = readName[index].chapter_count
                        tempbooknumber = readName[index].book_num
                        BookTitle = readName[index].title

                        // Each value is written and then read back, so the in-memory state matches
                        // what is stored. For example, tts_index ends up as whatever getInt
                        // returns for the key that was just set to 0.
                        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse,0)
                        tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                        // Puts the verse cursor back on the first item, in step with the zeroed
                        // stored verse.
                        verseIndex.value=0

                        utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
                        chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)

                        // The book number must be stored before the verse lookup below, because
                        // that lookup reads utils.booknum. Swapping the two steps would load verse
                        // 0 of the previously selected book.
                        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
                        utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)

                        // Asks for book utils.booknum, chapter 0, verse 0. A null result is shown
                        // as the literal text "empty" instead of failing.
                        val serverity = verModel.getverse((utils.booknum.value).toInt(),chapernum.value, 0 )
                        text.value = AnnotatedString(serverity ?: "empty")

                        // scrollToItem is a suspend function, so it runs in the caller's scope. It
                        // jumps to item 0 without animation.
                        scope.launch {
                            pagerStateforlazycolumn.scrollToItem(0)
                        }

                    }

                }
                .fillMaxWidth()
                .height(50.dp),
            shape =  RoundedCornerShape(4.dp),
            backgroundColor = if(utils.booknum.value.toInt() == readName[index].book_num) {
                // The selected book gets themeColor in dark mode or the parsed
                // background_color_object otherwise. Other books get a fixed dark grey in dark
                // mode, or the same parsed color at 30% alpha. parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                if (darkmode.value) themeColor else Color(android.graphics.Color.parseColor(background_color_object))
            } else if (darkmode.value) Color(0xFF454545) else Color(android.graphics.Color.parseColor(background_color_object)).copy(alpha = 0.3f),
            elevation = 0.dp
        ){


            // The title column has weight 1f, so it takes all the width left after the trailing
            // counters are measured.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 10.dp, end = 10.dp)
                    .shadow(0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(top = 2.dp, bottom = 2.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is white on the highlighted row or in dark mode, so it stays
                    // readable on themeColor or dark grey. Otherwise it is navy on the translucent
                    // light background.
                    readName[index]?.title?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = 6.dp),
                            style = TextStyle(
                                color = if(utils.booknum.value.toInt() == readName[index].book_num || darkmode.value) Color.White else Color(0xFF2C3567),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }


                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {

                    // Draws the read-chapter count from marker just left of the chapter-total box.
                    bookchapterreadcount(index, marker, fontfamily)

                        // The fixed 58 dp width keeps the divider and totals lined up across rows,
                        // whether a book has one-digit or three-digit chapter counts.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(58.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Vertical divider on the left edge of the box
                            Divider(
                                modifier = Modifier
                                    .width(2.dp)
                                    .align(Alignment.CenterStart)
                                    .fillMaxHeight(),
                                color = Color.White
                            )

                            // Chapter count of the book
                            index.let { it1 ->
                                readName[index]?.chapter_count?.let {
                                    // Blue text appears only on a row that is not the current book
                                    // while dark mode is off. Every other case uses white, to
                                    // contrast with the themed or dark background.
                                    Text(
                                        text = it.toString(),
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .padding(
                                                start = 10.dp,
                                                end = 6.dp,
                                            ),
                                        style = TextStyle(
                                            color = if (utils.booknum.value.toInt() != readName[it1].book_num && !darkmode.value) Color(0xFF00339B) else Color.White,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    )
                                }
                            }
                        }

                }


            }


        }

    }
    else {




        // Here the current book's card is Color.Green, and other cards are black or white
        // depending on dark mode. The click handler sits on the inner Row after its 5 dp padding,
        // so taps on that inset and on the card's 7 dp margin do nothing.
        Card(
            modifier = Modifier
                .padding(7.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = if(utils.booknum.value.toInt() == readName[index].book_num) Color.Green else  if (darkmode.value) Color.Black else Color.White
        ){

            Row(
                modifier = Modifier
                    .padding(5.dp)
                    .clickable {

                            // This is the same two-way selection logic as the flat layout's
                            // handler. A change made to one handler has to be made to the other to
                            // keep both layouts behaving alike.
                            if (utils.APPTYPE != 2)
                            {
                                    counter.value = true
                                    chaptercount = readName[index].chapter_count
                                    tempbooknumber = readName[index].book_num
                                    BookTitle = readName[index].title
                            }
                            else
                            {
                               // Reset the reading position to the start of the chosen book
                               chaptercount = readName[index].chapter_count
                               tempbooknumber = readName[index].book_num
                               BookTitle = readName[index].title

                               // The text-to-speech verse is reset and read back first, so
                               // playback for the new book starts from verse 0.
                               utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse,0)
                               tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                               utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                               verseIndex.value=0

                               // The chapter is zeroed before the book is stored, so chapernum
                               // already holds 0 when the lookup below runs.
                               utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
                               chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)

                               // The book must be stored before getverse reads utils.booknum.
                               // Otherwise verse 0 of the previous book would be loaded.
                               utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
                               utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)

                               // Loads chapter 0, verse 0 of the newly stored book. A null result
                               // becomes the text "empty".
                               val serverity = verModel.getverse((utils.booknum.value).toInt(),chapernum.value, 0 )
                               text.value = AnnotatedString(serverity ?: "empty")

                               // Resets the reading list to its first item inside the caller's
                               // coroutine scope.
                               scope.launch {
                                   pagerStateforlazycolumn.scrollToItem(0)
                               }

                            }



                    }, verticalAlignment = Alignment.CenterVertically) {
                // A leading badge showing this book's serial number, drawn with the same
                // background color string used by the flat layout.
                BookSerialNumber(background_color_object, index, fontfamily)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 2.dp, bottom = 2.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    // This layout styles the title with the caller's modeColor, bookfontsize and
                    // fontfamily, unlike the fixed 16 sp bold style of the flat layout.
                    readName[index]?.title?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = 9.dp),
                            color = modeColor,
                            fontSize = bookfontsize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontfamily,
                            textAlign = TextAlign.Start
                        )
                    }

                }

                // The read-chapter count from marker sits between the title and the chapter total.
                bookchapterreadcount(index, marker, fontfamily)


                // The chapter-total element is the last item in the row.
                chaptercountforbookpopup(index, fontfamily)


            }





        }




    }





}
