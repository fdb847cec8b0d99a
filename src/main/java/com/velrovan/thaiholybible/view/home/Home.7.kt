/*
 * Draws one New Testament book entry from readName[index] as a Compose card, with a flat layout
 * when utils.APPTHEME is 8 and a rounded layout for every other theme. Both layouts highlight the
 * entry whose book_num equals utils.booknum. Both run the same tap logic. When APPTYPE is not 2, a
 * tap only sets counter and stores the book's chapter count, number and title in chaptercount,
 * tempbooknumber and BookTitle. When APPTYPE is 2, a tap also resets and persists the verse and
 * chapter to 0, persists the book number, loads that book's first verse into text and scrolls the
 * reading list to the top.
 */
package com.velrovan.thaiholybible.view.home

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch




/**
 * index must be a valid position in readName, because every readName.get(index) call throws
 * IndexOutOfBoundsException otherwise. themeColor is read only by the theme-8 layout, and
 * modeColor and bookfontsize only by the other layout.
 */
@Composable
fun NewTestamentbooks(
    index: Int,
    mainActivity: MainActivity,
    scope: CoroutineScope,
    pagerStateforlazycolumn: LazyListState,
    verModel: verse_viewModel,
    marker: mark_viewModel,
    fontfamily: FontFamily,
    background_color_object: String,
    modeColor: Color,
    bookfontsize: TextUnit,
    themeColor: Color, model: BibleSecondViewModel
) {

    // These are plain floats turned into dp at each use. padding (10) sets the card margin, the
    // row's side insets and the chapter count's start inset. bookPadding (2) sets the divider
    // width and the title column's vertical inset. paddingBook (6) sets the title's start inset
    // and the count's end inset.
    val padding = 10f
    val  bookPadding = 2f
    val paddingBook = 6f

    if (utils.APPTHEME == 8)
    {
        // At most the entries whose book_num matches the current global book number are
        // highlighted, and the check is re-evaluated on each recomposition.
        val selected =  utils.booknum.value == readName.get(index).book_num

        // The card colour comes from four cases. Selected in dark mode uses themeColor, and
        // selected in light mode uses background_color_object at full opacity. Unselected in dark
        // mode uses 0xFF454545, and unselected in light mode uses background_color_object at alpha
        // 0.3. parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "blue1" instead of "#1E88E5".
        val backgroundCardColor =
            if (selected) if (darkmode.value) themeColor else Color(
               android. graphics.Color.parseColor(
                    background_color_object
                )
            ) else if (darkmode.value) Color(0xFF454545) else Color(
               android. graphics.Color.parseColor(
                    background_color_object
                )
            ).copy(alpha = 0.3f)

        val shape =  RoundedCornerShape(4.dp)

        // animateContentSize eases any size change over 800 ms at a linear rate, and height(50.dp)
        // fixes the card height.
        Card(modifier = Modifier.padding(padding.dp)
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 800,
                    easing = LinearEasing
                )
            )
            .fillMaxWidth()
            .clickable {
                // With APPTYPE 2 the tap opens the book's first chapter right away. Any other
                // APPTYPE only raises counter, so opening the book is left to whatever reacts to
                // counter and the stored book fields.
                val apptype = utils.APPTYPE
                if (apptype != 2)
                {
                    counter.value = true
                    chaptercount = readName.get(index).chapter_count
                    tempbooknumber = readName.get(index).book_num
                    BookTitle = readName.get(index).title
                }
                else
                {
                    chaptercount = readName.get(index).chapter_count
                    tempbooknumber = readName.get(index).book_num
                    BookTitle = readName.get(index).title
                    // Each reset writes 0 to shared preferences and then reads it back into the
                    // state value, so the in-memory state always matches what was stored.
                    utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                    tts_index.value =
                        utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                    utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                    verseIndex.value = 0
                    utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
                    chapernum.value =
                        utils.sharedHelper.getInt(mainActivity, utils.chapternum)
                    // The book number must be persisted and copied into utils.booknum before
                    // getverse runs. Otherwise the first verse of the previously selected book
                    // would be loaded.
                    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
                    utils.booknum.value =
                        utils.sharedHelper.getInt(mainActivity, utils.booknum_key)

                    // This requests book utils.booknum, chapter 0, verse 0, and a null result is
                    // shown as the literal text "empty".
                    text.value = AnnotatedString( verModel.getverse(
                        utils.booknum.value,
                        chapernum.value,
                        0
                    ) ?: "empty")

                    // scrollToItem is a suspend function, so it is launched in the caller's scope
                    // rather than run inside the click callback.
                    scope.launch { pagerStateforlazycolumn.scrollToItem(0) }

                }

            }
            .height(50.dp) ,
            shape = shape,
            backgroundColor = backgroundCardColor,
            elevation = 0.dp ) {

            // The title column takes all leftover width through weight(1f), which pushes the count
            // row to the right edge.
            Row (verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = padding.dp, top = 0.dp, end = padding.dp, bottom = 0.dp)
                    .shadow(0.dp)
            ) {
                Column (
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 0.dp,
                            top = bookPadding.dp,
                            end = 0.dp,
                            bottom = bookPadding.dp
                        )
                        .fillMaxHeight()

                ) {
                    // The title is white when this entry is selected. When it is not selected, it
                    // is navy 0xFF2C3567 in light mode and white in dark mode.
                    Text(text = readName.get(index).title, modifier = Modifier.padding(start = paddingBook.dp), style = TextStyle(color =
                    if (utils.booknum.value != readName.get(index).book_num)
                    {
                        if (darkmode.value == false) Color(0xFF2C3567) else Color.White
                    }
                    else Color.White
                    , fontSize = 16.sp, fontWeight = FontWeight.Bold))
                }


                Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically)
                {

                    // Placed before the 58 dp box, so it sits to the left of the divider.
                    bookchapterreadcount(index, marker, fontfamily)

                    // The fixed 58 dp width keeps the divider aligned across rows whether the
                    // chapter count has one, two or three digits.
                    Box ( modifier = Modifier
                        .fillMaxHeight()
                        .width(58.dp)
                        ,
                        contentAlignment = Alignment.TopStart){
                        Divider(
                            modifier = Modifier
                                .width(bookPadding.dp)
                                .align(Alignment.CenterStart)
                                .fillMaxHeight(),
                            color = Color.White
                        )

                            // This uses the same colour rule as the title, except that unselected
                            // entries in light mode use 0xFF00339B.
                            Text(text = readName.get(index).chapter_count.toString(), modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    start = padding.dp,
                                    top = 0.dp,
                                    end = paddingBook.dp,
                                    bottom = 0.dp
                                ), style = TextStyle(color =         if (utils.booknum.value != readName.get(index).book_num)
                            {
                                if (darkmode.value == false) Color(0xFF00339B) else Color.White
                            }
                            else Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold))
                    }
                }
            }
        }
    }
    else
    {

        // Selection uses the same book_num test as above, but the colours here are fixed: green
        // when selected, otherwise black in dark mode and white in light mode.
        val selected =  utils.booknum.value == readName.get(index).book_num
        val backgroundCardColor =
            if (selected) Color.Green else if (darkmode.value) Color.Black else Color.White
        Card(
            modifier = Modifier.padding(7.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = backgroundCardColor
        ) {

            // padding(5.dp) comes before clickable, so the 5 dp rim inside the card does not
            // respond to taps.
            Row(modifier = Modifier
                .padding(5.dp)
                .clickable {
                    // This handler repeats the theme-8 card's tap logic step for step, so a change
                    // to one must also be made to the other.
                    val apptype = utils.APPTYPE
                    if (apptype != 2)
                    {
                        counter.value = true
                        chaptercount = readName.get(index).chapter_count
                        tempbooknumber = readName.get(index).book_num
                        BookTitle = readName.get(index).title
                    }
                    else
                    {
                        chaptercount = readName.get(index).chapter_count
                        tempbooknumber = readName.get(index).book_num
                        BookTitle = readName.get(index).title
                        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                        tts_index.value =
                            utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                        verseIndex.value = 0
                        utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
                        chapernum.value =
                            utils.sharedHelper.getInt(mainActivity, utils.chapternum)
                        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
                        utils.booknum.value =
                            utils.sharedHelper.getInt(mainActivity, utils.booknum_key)

                        text.value = AnnotatedString( verModel.getverse(
                            utils.booknum.value,
                            chapernum.value,
                            0
                        ) ?: "empty")

                        scope.launch { pagerStateforlazycolumn.scrollToItem(0) }
                    }
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The row runs left to right as serial number, title, read count, then chapter
                // count.
                BookSerialNumber(background_color_object, index, fontfamily)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {

                    // Unlike the theme-8 title's fixed 16 sp colours, this title takes its colour,
                    // size and font from the caller. weight(1f) inside the column lets the text
                    // fill the column's height.
                    Text(
                        text = readName.get(index).title,
                        modifier = Modifier.weight(1f).padding(start = 9.dp),
                        color = modeColor,
                        fontSize = bookfontsize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontfamily,
                        textAlign = TextAlign.Start
                    )

                }
                // The read count and chapter count sit after the weighted title column, at the
                // row's end.
                bookchapterreadcount(index, marker, fontfamily)
                chaptercountforbookpopup(index, fontfamily)
            }
    }
    }
}
