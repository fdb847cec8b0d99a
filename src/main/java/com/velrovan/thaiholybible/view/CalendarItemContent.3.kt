/*
 * Renders one calendar note as a card inside a lazy grid, reading the note by index from a shared
 * list held in a reference wrapper. CalendarItem rebuilds the note's date from its day, month name
 * and year, parses it and compares it with the shared current date. That comparison decides
 * whether the title, note text, pen icon and date bar are drawn in light grey. Taps on the card
 * and pen icon pass the list, index, festival year state and view model to click handlers, a long
 * press goes to SetDeleteTrue, and the bin icon hands the list and index to SelectNoteForDelete.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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

import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel

import java.util.ArrayList
import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * The constructor values are reference holders and a mutable state, so each read of element sees
 * whatever list, view model or date was last stored there.
 */
private class CalendarNoteGridItem(
    private val allValueGetter: Ref.ObjectRef<ArrayList<calendar_notes>>,
    private val festivalYear: MutableState<Int>,
    private val calendarNoteViewModel: Ref.ObjectRef<calendar_note_viewModel>,
    private val currentDate: Ref.ObjectRef<Date>,
)  {

    /**
     * Index i must lie within the list held by allValueGetter; every field shown on the card is
     * read again through element.get(i).
     */
    @Composable
    fun LazyGridItemScope.CalendarItem(i:Int) {

        // day-month-year, with the month number taken from the first three letters of the month name
        val dateFormat = allValueGetter.element.get(i).date.toString()+"-"+(monthlist.indexOf(allValueGetter.element.get(i).month.subSequence(0,3))+1)+"-"+allValueGetter.element.get(i).year
        // For day 5 and a month whose first three letters sit at index 2 of monthlist, the string
        // starts with "5-3-" and then the year; a prefix missing from monthlist gives month 0, and
        // a month name shorter than three characters makes subSequence throw.
        val date = formatter12.parse(dateFormat)

        // notes dated before the current date are shown greyed out
        Column(
            modifier = Modifier
                .padding(start = 10.dp, top = 20.dp, end = 10.dp)
                .shadow(20.dp)
                .clip(RoundedCornerShape(16.dp))
                .wrapContentHeight()
                .background(card_color)
                .fillMaxWidth()
                .combinedClickable(
                    onLongClick = SetDeleteTrue,
                    onDoubleClick = NoOpAction,
                    onClick = SetAlertAndNoteFromFestival(allValueGetter,i, festivalYear, calendarNoteViewModel)
                ),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {

            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
                contentAlignment = Alignment.TopStart){

                // Grey is chosen only when the current date is strictly later than the parsed note
                // date; an equal time keeps the normal colour.
                Text(
                    allValueGetter.element.get(i).title.toString(),
                    modifier = Modifier.align(Alignment.TopStart),
                    color = if (currentDate.element.time>date.time) Color.LightGray else blackcolor,
                    fontSize = 20.getNonScaledSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

                // The pen icon has its own click handler, separate from the card's tap handler,
                // and is tinted Color.Black rather than blackcolor when not greyed.
                Image(painter = painterResource(id = R.drawable.editpen),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(onClick=SetAlertAndNoteFromFestivalOther(allValueGetter, i, festivalYear, calendarNoteViewModel)),
                    colorFilter = ColorFilter.tint(
                        if (currentDate.element.time>date.time) Color.LightGray else Color.Black
                    )
                )
            }

            // Long note text is capped at two lines and ends with an ellipsis.
            Text(
                allValueGetter.element.get(i).note.toString(),
                modifier = Modifier.padding(7.dp),
                color = if (currentDate.element.time>date.time) Color.LightGray else blackcolor,
                fontSize = utils.default_fontSize.getNonScaledSp(),
                fontFamily = FontFamily(Font(R.font.regular)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // The date bar switches from the fixed amber hex colour to light grey for past notes,
            // while the date text inside it stays white in both cases.
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(if (currentDate.element.time>date.time) Color.LightGray else Color(android.graphics.Color.parseColor("#F8BC45"))),
                contentAlignment = Alignment.TopStart){

                Row(modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(7.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(painter = painterResource(id = R.drawable.date),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, end = 9.dp),
                    )

                    // Shows the month name as stored, unlike the parsed string above, which uses
                    // only its numeric position.
                    Text(
                        allValueGetter.element.get(i).date.toString()+" "+allValueGetter.element.get(i).month+" "+allValueGetter.element.get(i).year,
                        color = Color.White,
                        fontSize = utils.default_fontSize.getNonScaledSp(),
                        fontFamily = FontFamily(Font(R.font.regular)),
                    )
                }
                // The bin icon is aligned to the bar's end; its clickable comes before padding, so
                // the 10 dp end padding is part of the touch area.
                Image(painter = painterResource(id = R.drawable.bin),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = SelectNoteForDelete(allValueGetter, i))
                        .padding(end = 10.dp)
                )
            }
        }
    }

}
