/*
 * Renders one calendar note as an item of a lazy list, picking the item at the given index from
 * the list of notes passed in. When the app theme is 8, drawing is handed to newNoteScreen_design
 * along with click handlers; otherwise a rounded card shows the title, an edit icon, a short
 * preview of the note, and a footer with the date and a delete icon. The card compares the note's
 * date with the supplied current date and greys out every part of a note whose date has already
 * passed. All clicks are passed on to helper functions together with the list, the index, the
 * festival_year state and the note view model.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import java.util.Date

/**
 * Holds everything the item needs for the whole list, so one instance can be invoked for each
 * index; isDark and istab are only passed on to newNoteScreen_design and are not used by the card
 * layout.
 */
class CalendarItemContent(
    private val allvaluegetter: ArrayList<calendar_notes>,
    private val currentdtae: Date,
    private val isDark:Boolean,
    private val istab:Boolean,
    private val festival_year: MutableState<Int>,
    private val calendar_note:calendar_note_viewModel
){

    /**
     * Precondition: i must be a valid index into allvaluegetter, because every branch reads
     * allvaluegetter[i] without a bounds check.
     */
    @Composable
    operator fun LazyItemScope.invoke(i:Int) {
        // Theme 8 delegates the whole layout to newNoteScreen_design and wires long, double and
        // single clicks to the note handlers; the card below is used for every other theme.
        if (utils.APPTHEME==8){
            newNoteScreen_design(
                i,
                allvaluegetter,
                modifier = Modifier.combinedClickable(
                    onLongClick = { noteLongClick(allvaluegetter, i) },
                    onDoubleClick = { noteDoubleClick() },
                    onClick = {
                        noteClick(
                            allvaluegetter,
                            i,
                            festival_year,
                            calendar_note
                        )
                    }
                ),
                currentdtae,
                isDark,
                istab
            )
        }else{
            // Note date as "day-monthNumber-year", month number taken from the first three letters of the month name
            var noteDate =
                "${allvaluegetter[i].date}" + "-" + "${(monthlist.indexOf(allvaluegetter[i].month.subSequence(0, 3)) + 1)}" + "-" + "${allvaluegetter[i].year}"

            // The month name must be at least three characters long, or subSequence throws. If its
            // prefix is not in monthlist, indexOf gives -1, so the month number becomes 0. The
            // parsed date drives all the past-date colour checks below.
            var noteDate_ = formatter12.parse(noteDate)

            // The order of modifiers matters: padding comes first, so the margin lies outside the
            // shadow; clip comes before background, so the card colour gets rounded corners;
            // combinedClickable comes last, so taps register only inside the clipped card.
            Column(
                Modifier
                    .padding(10.dp)
                    .shadow(20.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .wrapContentHeight()
                    .background(card_color)
                    .fillMaxWidth()
                    .combinedClickable(
                        onLongClick = { cardLongClick() },
                        onDoubleClick = { cardDoubleClick() },
                        onClick = {
                            cardClick(
                                allvaluegetter,
                                i,
                                festival_year,
                                calendar_note
                            )
                        },
                    ),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            )
            {
                // The title and the edit icon share this Box so they sit at opposite top corners
                // of the card.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(7.dp), contentAlignment = Alignment.TopStart) {

                    // A strict comparison means a note dated exactly at the current instant still
                    // uses blackcolor; only earlier notes turn LightGray.
                    Text(
                        "${allvaluegetter[i].title}",
                        modifier = Modifier.align(
                            Alignment.TopStart
                        ),
                        if (currentdtae.time > noteDate_.time) Color.LightGray else blackcolor,
                        getNonScaledSp(20),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                    // The edit icon is tinted with the same past-or-upcoming rule as the title, so
                    // both fade together.
                    Image(
                        painter = painterResource(id = R.drawable.editpen), contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.TopEnd)
                            .clickable {
                                // This clickable sits inside the card's combinedClickable, so a
                                // tap on the icon opens the edit action instead of cardClick.
                                editNoteClick(
                                    allvaluegetter,
                                    i,
                                    festival_year,
                                    calendar_note
                                )
                            }, colorFilter = ColorFilter.tint(if (currentdtae.time > noteDate_.time) Color.LightGray else blackcolor)
                    )
                }

                // Long notes are cut to two lines and end with an ellipsis, which keeps the cards
                // short in the list.
                Text(
                    "${allvaluegetter[i].note}",
                    modifier = Modifier.padding(7.dp),

                    color = if (currentdtae.time > noteDate_.time) Color.LightGray else blackcolor,
                    getNonScaledSp(utils.default_fontSize),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // The footer background also follows the date check: LightGray for past notes, and
                // a fixed hex colour for upcoming ones.
                Box(Modifier
                    .fillMaxWidth()
                    .background(
                        if (currentdtae.time > noteDate_.time) Color.LightGray else Color(
                            android.graphics.Color.parseColor("#F8BC45")
                        )
                    ), contentAlignment = Alignment.TopStart)
                {
                    Row(modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(7.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                        // Because the padding is applied inside the 25dp size, the icon is drawn
                        // in the space that remains and the padding acts as the gap before the
                        // date text.
                        Image(
                            painter =painterResource(id = R.drawable.date),
                            contentDescription = null,
                            modifier = Modifier
                                .size(25.dp)
                                .padding(end = 9.dp)
                        )


                        // The date is shown from the stored fields exactly as they are, with the
                        // full month name, rather than from the parsed date.
                        Text(
                            "${
                                allvaluegetter[i].date} ${
                                allvaluegetter[i].month} ${
                                allvaluegetter[i].year}",

                            color = whitecolor,
                            fontSize = getNonScaledSp(utils.default_fontSize),
                            fontFamily = FontFamily(Font(R.font.regular))

                        )
                    }


                    // The clickable is applied before the end padding, so the whole 25dp box
                    // responds to taps while the bin image is drawn inside the padding.
                    Image(
                        painter = painterResource(id = R.drawable.bin), contentDescription = null,
                        modifier = Modifier
                            .size(25.dp)
                            .align(Alignment.CenterEnd)
                            .clickable {
                                // Deletion needs only the list and the index, unlike the edit and
                                // click handlers, which also receive festival_year and the view
                                // model.
                                deleteNoteClick(allvaluegetter, i)
                            }
                            .padding(end = 10.dp),
                    )
                }

            }

        }



    }
}
