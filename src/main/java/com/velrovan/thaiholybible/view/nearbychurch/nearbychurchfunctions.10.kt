/*
 * Renders the opening-hours block for the church held in favSelectedItem: a title row with an
 * icon, then one of three layouts chosen by daySelection. With "1" it shows a single every-day
 * range built from opening_time and closing_time. With "2" it splits the comma-separated per-day
 * fields into Time rows and prints one line per open day, highlighting today's row. With any other
 * value it joins the split morning and evening fields into one every-day line. Every text element
 * switches size between tablet and phone through TabDevice and switches colour through nightMode,
 * and each recomposition rebuilds all strings from the item's current fields.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Time
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice
import java.util.Calendar
import java.util.Locale


/**
 * Composable with no return value that reads favSelectedItem directly rather than taking it as a
 * parameter, so that item must be set before this is composed.
 */
@Composable
fun openingTimingDealiedScreenForFav(mainActivity: MainActivity, nightMode: Boolean) {

    // mainActivity is used only as the Context passed to the tablet-size checks below.
    val context: Context = mainActivity

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is 18.dp on a tablet and 13.dp otherwise, tinted white in night mode and
            // black by day.
            Image(
                painter = painterResource(R.drawable.opening),
                contentDescription = "image description",
                modifier = Modifier.size(if (utils.TabDevice(context)) 18.dp else 13.dp),
                colorFilter = ColorFilter.tint(if (nightMode) Color.White else Color.Black)
            )
            // The gap runs the other way from the icon size: 3.dp of padding on a tablet and 6.dp
            // on a phone.
            Spacer(modifier = Modifier.padding(if (TabDevice(context = context)) 3.dp else 6.dp))
            // The title takes the rest of the row through weight(1f) and is cut to one ellipsised
            // line; phone size comes from getNonScaledSp(14), while tablet size is a fixed 19.sp.
            Text(
                "Opening Time",
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(
                            resId = R.font.regular,
                        )
                    ),
                    fontSize = if (!TabDevice(context = context))
                        getNonScaledSp(14)
                    else
                        19.sp,
                    lineHeight = getNonScaledSp(20),
                    fontWeight = FontWeight(400),
                    color = if (nightMode) Color.White else Color(0xFF000000)
                )
            )
        }

        // Padding on all sides gives this empty spacer a 20.dp gap between the title row and the
        // hours.
        Spacer(modifier = Modifier.padding(10.dp))

        // Shared by the "1" branch and the final else branch; each leaves it empty when no hours
        // apply, and an empty value means no Text is emitted.
        var finalOpeningTxt = ""

        // A null item makes the nullable equals check false, so this branch and the "2" branch run
        // only with an item present, and the !! below relies on that.
        if (favSelectedItem?.daySelection.equals("1")) {
            // same opening hours every day

            if (favSelectedItem!!.opening_time.isNotEmpty()) finalOpeningTxt =
                favSelectedItem?.opening_time  + " - " + favSelectedItem?.closing_time

            // Example: opening_time "08:00" and closing_time "17:00" give "Open Every day : 08:00
            // - 17:00". An empty opening_time leaves the string empty, so nothing is shown even
            // when closing_time is set.
            if (finalOpeningTxt.isNotEmpty()) {
                finalOpeningTxt = "Open Every day : $finalOpeningTxt"
                Text(
                    finalOpeningTxt,
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = if (!TabDevice(context = context))
                        getNonScaledSp(14)
                    else
                        19.sp,
                    lineHeight = getNonScaledSp(20),
                    style = TextStyle(
                        color = if (nightMode) Color.White else Color.Black,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.regular,
                            )
                        )
                    )
                )
            }

        } else if (favSelectedItem?.daySelection.equals("2")) {
            // separate hours per day, stored as comma-separated lists

            var timeList: MutableList<Time> = arrayListOf()

            // timeList is created fresh just above, so isEmpty() is always true here and the check
            // reduces to the null test.
            if (favSelectedItem != null && timeList.isEmpty()) {

                // The seven fields are parallel lists in which entry i of each belongs to the same
                // day. day_name decides how many rows are built, so any other list with fewer
                // entries makes the indexing below throw IndexOutOfBoundsException.
                val daysnamesArr = favSelectedItem!!.day_name.split(",")
                val daysNoArr = favSelectedItem!!.day_number.split(",")

                val eendArr = favSelectedItem!!.e_end.split(",")
                val estartArr = favSelectedItem!!.e_start.split(",")
                val is_closedArr = favSelectedItem!!.is_closed.split(",")
                val mendArr = favSelectedItem!!.m_end.split(",")
                val mstartArr = favSelectedItem!!.m_start.split(",")

                for (i in 0 until daysnamesArr.size) {
                    val dayname = daysnamesArr[i]
                    val daynumber = daysNoArr[i]

                    val e_end = eendArr[i]
                    val e_start = estartArr[i]
                    val is_closed = is_closedArr[i]
                    val m_end = mendArr[i]
                    val m_start = mstartArr[i]
                    // Arguments are passed by position, so this order (name, number, evening end,
                    // evening start, closed flag, morning end, morning start) must match the Time
                    // constructor.
                    timeList.add(
                        Time(
                            dayname,
                            daynumber,
                            e_end,
                            e_start,
                            is_closed,
                            m_end,
                            m_start
                        )
                    )
                }
            }

            for (i in timeList) {

                var finalOpeningTxt1 = ""

                // Only days whose is_closed is exactly "0" produce a line; a day with any other
                // value is skipped entirely, so closed days are not listed.
                if (i.is_closed.equals(
                        "0",
                        false
                    )
                ) { //open
                    // The first matching branch wins. Example: m_start "08:00", m_end "11:00",
                    // e_start "17:00" and e_end "" fail the first three tests and hit the fourth,
                    // giving "08:00 - 11:00 , 17:00 - " with a trailing dash and no full stop.
                    if (i.m_start.isNotEmpty() && i.m_end.isNotEmpty()
                        && i.e_start.isNotEmpty() && i.e_end.isNotEmpty()
                    ) {
                        finalOpeningTxt1 =
                            i.m_start + " - " + i.m_end + " , " + i.e_start + " - " + i.e_end + " . "

                    } else if (i.m_start.isEmpty() && i.m_end.isNotEmpty()
                        && i.e_start.isNotEmpty() && i.e_end.isNotEmpty()
                    ) {
                        finalOpeningTxt1 =
                            i.m_end + " , " + i.e_start + " - " + i.e_end + " . "

                    } else if (i.m_start.isNotEmpty() && i.m_end.isEmpty()
                        && i.e_start.isNotEmpty() && i.e_end.isNotEmpty()
                    ) {
                        finalOpeningTxt1 =
                            i.m_start + " , " + i.e_start + " - " + i.e_end + " . "

                    } else if (i.m_start.isNotEmpty() && i.m_end.isNotEmpty()
                        && i.e_start.isNotEmpty() && i.e_end.isEmpty()
                    ) {
                        finalOpeningTxt1 =
                            i.m_start + " - " + i.m_end + " , " + i.e_start + " - "


                    } else if (i.m_start.isNotEmpty() && i.m_end.isNotEmpty()
                        && i.e_start.isEmpty() && i.e_end.isEmpty()
                    ) {

                        finalOpeningTxt1 = i.m_start + " - " + i.m_end + " . "

                    } else if (i.e_start.isNotEmpty()
                        && i.e_end.isEmpty()
                    ) {
                        // Also taken when m_start and e_start are set but m_end and e_end are
                        // empty, because every earlier branch needs one of those; the morning
                        // value is then not shown.
                        finalOpeningTxt1 = i.e_start + " . "

                    } else if (i.e_end.isNotEmpty()
                        && i.e_start.isNotEmpty()
                    ) {
                        // Reached only when both evening times are set but the morning fields
                        // match no earlier branch. The evening range is shown in that case.
                        finalOpeningTxt1 = i.e_start + " - " + i.e_end + " . "

                    } else if (i.m_start.isNotEmpty() && i.m_end.isEmpty()) {

                        finalOpeningTxt1 = i.m_start + " ."

                    } else if (i.m_end.isNotEmpty() && i.m_start.isEmpty()) {
                        finalOpeningTxt1 = i.m_end + " . "

                    }

                    // Capitalises the first character using the default locale, so "monday" with
                    // morning "08:00 - 11:00" becomes "Monday - 08:00 - 11:00 . ". If every time
                    // field is empty no branch matched and the line is just "Monday - ". day_name
                    // must be non-empty here, because substring(0, 1) throws on an empty string.
                    finalOpeningTxt1 =
                        i.day_name
                            .substring(
                                0,
                                1
                            )
                            .uppercase(
                                Locale.getDefault()
                            ) + i.day_name
                            .substring(1) + " - " + finalOpeningTxt1


                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day_number
                    // must use that numbering and parse as an Int, since toInt throws otherwise.
                    // Today's row keeps the theme colour and every other day is greyed with
                    // 0xFFC4C4C4; on a Tuesday (3), only the row with day_number "3" is dark.
                    Text(
                        finalOpeningTxt1,
                        modifier = Modifier
                            .fillMaxWidth(),
                        fontSize = if (!TabDevice(context = context))
                            getNonScaledSp(14)
                        else
                            19.sp,
                        lineHeight = getNonScaledSp(20),
                        style = TextStyle(
                            color = if ((Calendar.getInstance()[Calendar.DAY_OF_WEEK] == i.day_number.toInt()))
                                if (nightMode) Color.White else Color.Black
                            else Color(0xFFC4C4C4),
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.regular,
                                )
                            )
                        )
                    )
                    // A 2.dp spacer follows each row; because it sits inside the is_closed check,
                    // skipped days add no gap either.
                    Spacer(modifier = Modifier.padding(2.dp))
                }
            }

        } else {
            // Any daySelection other than "1" or "2", including a null item, lands here; with no
            // item nothing is drawn below the title.
            if (favSelectedItem != null) {

                // Uses the same first-match cascade as the per-day rows, with opening_time_s/e as
                // the first range and closing_time_s/e as the second. Example: with only
                // closing_time_s "17:00" and closing_time_e "20:00" set, every earlier test fails
                // and the closing-range branch gives "17:00 - 20:00 . ".
                if (favSelectedItem!!.opening_time_s.isNotEmpty() && favSelectedItem!!.opening_time_e.isNotEmpty()
                    && favSelectedItem!!.closing_time_s.isNotEmpty() && favSelectedItem!!.closing_time_e.isNotEmpty()
                ) {

                    finalOpeningTxt =
                        favSelectedItem!!.opening_time_s + " - " + favSelectedItem!!.opening_time_e + " , " +
                                favSelectedItem!!.closing_time_s + " - " + favSelectedItem!!.closing_time_e + " . "

                } else if (favSelectedItem!!.opening_time_s.isEmpty() && favSelectedItem!!.opening_time_e.isNotEmpty()
                    && favSelectedItem!!.closing_time_s.isNotEmpty() && favSelectedItem!!.closing_time_e.isNotEmpty()
                ) {
                    finalOpeningTxt =
                        favSelectedItem!!.opening_time_e + " , " + favSelectedItem!!.closing_time_s + " - " + favSelectedItem!!.closing_time_e + " . "


                } else if (favSelectedItem!!.opening_time_s.isNotEmpty()
                    && favSelectedItem!!.opening_time_e.isEmpty() && favSelectedItem!!.closing_time_s.isNotEmpty()
                    && favSelectedItem!!.closing_time_e.isNotEmpty()
                ) {
                    finalOpeningTxt =
                        favSelectedItem!!.opening_time_s + " , " + favSelectedItem!!.closing_time_s + " - " + favSelectedItem!!.closing_time_e + " . "

                } else if (favSelectedItem!!.opening_time_s.isNotEmpty() && favSelectedItem!!.opening_time_e.isNotEmpty()
                    && favSelectedItem!!.closing_time_s.isNotEmpty() && favSelectedItem!!.closing_time_e.isEmpty()
                ) {

                    finalOpeningTxt =
                        favSelectedItem!!.opening_time_s + " - " + favSelectedItem!!.opening_time_e + " , " + favSelectedItem!!.closing_time_s + " - "


                } else if (favSelectedItem!!.opening_time_s.isNotEmpty() && favSelectedItem!!.opening_time_e.isNotEmpty() && favSelectedItem!!.closing_time_s.isEmpty() && favSelectedItem!!.closing_time_e.isEmpty()) {
                    finalOpeningTxt =
                        favSelectedItem!!.opening_time_s + " - " + favSelectedItem!!.opening_time_e + " . "

                } else if (favSelectedItem!!.closing_time_s.isNotEmpty() && favSelectedItem!!.closing_time_e.isEmpty()) {

                    finalOpeningTxt = favSelectedItem!!.closing_time_s + " . "

                } else if (favSelectedItem!!.closing_time_e.isNotEmpty() && favSelectedItem!!.closing_time_s.isNotEmpty()) {
                    finalOpeningTxt = favSelectedItem!!.closing_time_s + " - " + favSelectedItem!!.closing_time_e + " . "

                } else if (favSelectedItem!!.opening_time_s.isNotEmpty() && favSelectedItem!!.opening_time_e.isEmpty()) {

                    finalOpeningTxt = favSelectedItem!!.opening_time_s + " ."

                } else if (favSelectedItem!!.opening_time_e.isNotEmpty() && favSelectedItem!!.opening_time_s.isEmpty()) {
                    finalOpeningTxt = favSelectedItem!!.opening_time_e + " . "

                }


                // With all four fields empty no branch assigns a value, so the string stays empty
                // and no line is shown. Otherwise it gets the same prefix as the "1" case, for
                // example "Open Every day : 08:00 - 11:00 , 17:00 - 20:00 . ".
                if (finalOpeningTxt.isNotEmpty()) {
                    finalOpeningTxt = "Open Every day : $finalOpeningTxt"
                    Text(
                        finalOpeningTxt,
                        modifier = Modifier
                            .fillMaxWidth(),
                        fontSize = if (!TabDevice(context = context))
                            getNonScaledSp(14)
                        else
                            19.sp,
                        lineHeight = getNonScaledSp(20),
                        style = TextStyle(
                            color = if (nightMode) Color.White else Color.Black,

                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.regular,
                                )
                            )
                        )
                    )
                }
            }
        }


    }


}
