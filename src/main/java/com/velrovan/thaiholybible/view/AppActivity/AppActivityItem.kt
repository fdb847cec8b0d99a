/*
 * Builds the activity item of a lazy list: each time it composes it updates a stored "daylist"
 * string and a perfect-week counter in shared preferences, then draws the counter, a progress bar
 * and a row of day markers. The daylist holds two-digit day numbers back to back. The Saturday,
 * Sunday and length checks decide when a week is counted and when the string is reset. The string
 * is then split into pairs to light each DayDateRow, and the counter is read again after the
 * update so the title and bar show the new value in the same pass.
 */
package com.velrovan.thaiholybible.view.AppActivity

import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.size15
import com.velrovan.thaiholybible.view.utils.Companion.size18
import com.velrovan.thaiholybible.view.utils.Companion.size20
import com.velrovan.thaiholybible.view.utils.Companion.theme
import java.util.Date
import java.util.Locale

/**
 * Returns the item content as a LazyItemScope lambda so the caller can hand it to a lazy list; the
 * parameters are captured and read on every composition of that item.
 */
fun appActivityItem(
    mainActivity: MainActivity,
    isTab: Boolean,
    textColor: Color,
    commonTextModeColor: Color,
    isDark: Boolean,
): @Composable LazyItemScope.() -> Unit {
    // Everything below, including the preference writes, runs again on each recomposition of the
    // item.
    return {
        val date = Date()
        // The "Saturday" and "Sunday" checks compare against English day names, so days are
        // formatted in English whatever the default locale.
        val simpleDayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
        // Uses the default locale and yields zero-padded days such as "05", which keeps every
        // daylist entry exactly two characters wide.
        val simpleDateFormat = SimpleDateFormat("dd")
        // Local copy of the counter; the Saturday branch pre-increments it and writes the new
        // value back.
        var perfectweek =
            sharedHelper.getInt(mainActivity, "perfectweek")

        // A full week of two-digit days completes a perfect week
        if (simpleDayFormat.format(date) == "Saturday") {

            // Each daylist read with !! requires the key to hold a string; a null value throws
            // NullPointerException.
            if (sharedHelper.getString(mainActivity, "daylist")!!
                    .length == 14
            ) {
                sharedHelper.putInt(
                    mainActivity,
                    "perfectweek", ++perfectweek
                )
                // Appending "00" takes the length to 16, so later compositions on the same
                // Saturday fail the length-14 test and the week is counted once.
                sharedHelper.putString(
                    mainActivity,
                    "daylist",
                    sharedHelper.getString(mainActivity, "daylist") + "00"
                )
            }
        }
        // Sunday starts a new list holding only today's day, e.g. "07".
        if (simpleDayFormat.format(date) == "Sunday") {
            sharedHelper.putString(
                mainActivity,
                "daylist",
                simpleDateFormat.format(date).toString()
            )
        } else {
            // On other days only a list longer than 16 characters is replaced by today's day, so a
            // counted week at length 16 stays until Sunday.
            if (sharedHelper.getString(mainActivity, "daylist")!!
                    .length > 16
            ) {
                sharedHelper.putString(
                    mainActivity,
                    "daylist",
                    simpleDateFormat.format(date).toString()
                )
            }
        }
        val daylist = sharedHelper.getString(mainActivity, "daylist")
        // Splits the list into two-character day strings, e.g. "050607" becomes ["05", "06",
        // "07"]; a "00" entry can follow a counted week.
        val fetchEmailList = daylist!!.chunked(2)

        // Re-reads the counter so the fraction includes any Saturday increment, e.g. 27 perfect
        // weeks gives 27 / 54 = 0.5.
        val perfectWeekress =
            sharedHelper.getInt(mainActivity, "perfectweek") / 54.0f
        // Reused as the top and bottom padding of several rows.
        val progress = size20.dp
        Row(
            modifier = Modifier
                .padding(top = progress),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SharedTextComponent(
                text = stringResource(id = R.string.Perfect_weeks),
                modifier = Modifier.weight(1F),
                color = commonTextModeColor,
                fontSize = size18.getNonScaledSp(),
                fontWeight = FontWeight.Bold,
            )
            Image(
                painter = painterResource(id = R.drawable.hand), contentDescription = "hand",
                modifier = Modifier
                    .size(size15.dp)
                    .align(alignment = Alignment.CenterVertically)
            )
            // The counter text is white when the dark preference is set, otherwise the fixed blue.
            SharedTextComponent(
                text = formatTimeUnit(sharedHelper.getInt(mainActivity, "perfectweek").toLong()),
                modifier = Modifier.padding(start = 5.dp),
                color =
                if (sharedHelper.getBoolean(
                        mainActivity,
                        dark
                    )
                ) Color.White else Color(0xff196bfd),
                fontSize = size18.getNonScaledSp(),
                fontWeight = FontWeight.Bold,
            )
        }
        SharedTextComponent(
            text = stringResource(id = R.string.progress),
            modifier = Modifier.padding(bottom = progress),
            color = textColor,
            fontSize = if (isTab) 15.getNonScaledSp() else 10.getNonScaledSp(),
            lineHeight = 20.getNonScaledSp()
        )

        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // The theme preference must hold a string that android.graphics.Color.parseColor
            // accepts, or it throws IllegalArgumentException.
            LinearProgressIndicator(
                progress = perfectWeekress,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .height(if (isTab) 30.dp else 25.dp),
                color = Color(
                    android.graphics.Color.parseColor(
                        sharedHelper.getString(
                            mainActivity,
                            theme
                        )
                    )
                ),
                backgroundColor = Color(
                    if (sharedHelper.getBoolean(
                            mainActivity,
                            dark
                        )
                    ) 0xff000000 else 0xffeeeeee
                )
            )

            // Drawn over the right end of the bar because the Box stacks its children and this
            // text is aligned CenterEnd.
            SharedTextComponent(
                text = getWeekFromTheYear().toString() + " " + stringResource(id = R.string.weeks),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp, bottom = 2.dp),
                color = textColor,
                fontSize = if (isTab) 15.getNonScaledSp() else 10.getNonScaledSp()
            )

        }
        // The weighted first label pushes the second to the far end, so the two labels sit at
        // either end of the bar.
        Row(
            modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SharedTextComponent(
                text = stringResource(id = R.string.jan),
                modifier = Modifier.weight(1F),
                color = textColor,
                fontSize = if (isTab) 15.getNonScaledSp() else 10.getNonScaledSp()
            )
            SharedTextComponent(
                text = stringResource(id = R.string.dec),
                color = textColor,
                fontSize = if (isTab) 15.getNonScaledSp() else 10.getNonScaledSp()
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = progress),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            val weekDates = getWeekDates()

            // Each pair from getWeekDates gives a day and a date string; a day is shown as on when
            // its date equals one of the daylist chunks.
            for ((day, date) in weekDates) {
                DayDateRow(
                    mainActivity = mainActivity,
                    day = day,
                    date = date,
                    on = fetchEmailList.contains(date),
                    isDark = isDark,
                    isTab = isTab
                )
            }
        }
    }
}
