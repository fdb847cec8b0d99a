/*
 * Builds the subscription status screen from values kept in shared preferences. When the
 * "subcribtion_rewared_ads_enable" flag is 1, it counts the days between today and the stored
 * "subcribtion_valid" time and writes a renewal countdown. Otherwise it counts days against
 * "subcribtion_purchage_time" and sets the file-level expired flag. The screen then shows a header
 * with a back button and that message. In the non-rewarded mode, while not expired, it also shows
 * a "valid up to" date.
 */
package com.velrovan.thaiholybible.view.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.buttonClick
import com.velrovan.thaiholybible.view.utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Written during composition in the non-rewarded branch and read further down in the same call.
 * The rewarded path leaves it unchanged, but the condition that reads it short-circuits before
 * reaching it in that mode.
 */
var expired = false

@Composable
fun AfterSbuscrption(activity: MainActivity) {
    var dates = ""
    val sharedHelper = utils.sharedHelper
    sharedHelper.getBoolean(activity, utils.dark)

    val lubaiRamanFont = FontFamily(
        Font(R.font.regular)
    )

    if (utils.sharedHelper
            .getInt(activity, "subcribtion_rewared_ads_enable") == 1
    ) {
        // Both dates go through the same "dd-MM-yyyy" form before counting, so the time of day
        // plays no part in the day count.
        val dateParse = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val startDate = utils.CurrentDate()
        val endDate =
            dateParse.format(utils.sharedHelper.getLong(activity, "subcribtion_valid")).toString()

        val noOfDays = utils.getCountOfDays(startDate, endDate, "dd-MM-yyyy")
        // A count of four or more shows the general validation message instead of a countdown.
        if (noOfDays >= 4) {
            dates = activity.resources.getString(R.string.date_time_validation)

        } else if (noOfDays.toString().replace("-", "") == "0") {
            dates =
                activity.resources.getString(R.string.tomorrow_left_the_renewal_of_the_subscription) + " " + dateParse.format(
                    utils.sharedHelper.getLong(activity, "subcribtion_valid")
                ).toString()
        } else {
            // Negative counts also fall through to here. Their minus sign is removed, so -2 shows
            // as "2" with the plural day word.
            var day = ""
            // A magnitude of exactly 1 takes the singular day string; every other value takes the
            // plural.
            if (noOfDays.toString().replace("-", "") == "1") {
                day = activity.resources.getString(R.string.day)
            } else {
                day = activity.resources.getString(R.string.days)
            }
            // The message is assembled as: count, day word, renewal text, then the end date in
            // "dd-MM-yyyy".
            val leftOfdays =
                noOfDays.toString().replace("-", "") + " " + day + " " + activity.resources.getString(
                    R.string.left_the_renewal_of_the_sub
                ) + " " + dateParse.format(
                    utils.sharedHelper.getLong(activity, "subcribtion_valid")
                ).toString()
            dates = leftOfdays

        }


    } else {

        // The non-rewarded mode measures from the stored purchase time, not from the validity end.
        val dateParse = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val startDate = utils.CurrentDate()
        val endDate =
            dateParse.format(
                utils.sharedHelper.getLong(activity, "subcribtion_purchage_time")
            ).toString()
        val noOfDays = utils.getCountOfDays(startDate, endDate, "dd-MM-yyyy")

        // More than one day marks the subscription expired, so 2 sets expired and shows the
        // validation text. Counts of 1, 0 or less keep it active.
        if (noOfDays > 1) {
            dates = activity.resources.getString(R.string.date_time_validation)
            expired = true
        } else {
            // The double-bang operator throws if "subcribtion_date" has no stored string, so that
            // key must be written before this screen opens.
            dates = utils.sharedHelper.getString(activity, "subcribtion_date")!!
            expired = false
        }

    }

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    )
    {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, end = 10.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // Going back pops the navigation stack and resets the shared buttonClick value to
            // empty.
            IconButton(
                onClick = {
                    utils.navControllerrs?.popBackStack()
                    buttonClick = ""

                },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                androidx.compose.material.Icon(
                    painterResource(R.drawable.arrow),
                    contentDescription = null,
                    tint = Color.Black,
                    modifier = Modifier.size(20.dp)
                )
            }
            androidx.compose.material.Text(
                stringResource(R.string.subscription),
                color = Color.Black,
                modifier = Modifier.align(Alignment.Center),
                fontSize = getNonScaledSp(utils.default_fontSize),
                fontWeight = FontWeight.Bold, fontFamily = lubaiRamanFont
            )
        }
        Spacer(modifier = Modifier.padding(15.dp))
        Text(
            dates, modifier = Modifier.fillMaxWidth(),
            color = Color.Black, fontSize = getNonScaledSp(utils.default_fontSize),
            fontFamily = lubaiRamanFont, textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding(15.dp))

        // Relies on expired having just been set above in this same composition.
        if (!(utils.sharedHelper
                .getInt(activity, "subcribtion_rewared_ads_enable") == 1) && !expired) {
            val pattern: String = "MMM dd, yyyy"
            // When the stored date string equals the lifetime subscription text, no end date is
            // shown.
            if (!utils.sharedHelper
                    .getString(activity, "subcribtion_date")
                    .equals(activity.resources.getString(R.string.you_have_subscribed_life_time_subscription))
            ) {
                val validup = stringResource(R.string.validupto)
                Text(
                    validup, modifier = Modifier.fillMaxWidth(), color = Color.Black,
                    fontSize = getNonScaledSp(utils.default_fontSize),
                    fontWeight = FontWeight.Bold,
                    fontFamily = lubaiRamanFont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(3.dp))

                // The stored "subcribtion_valid" milliseconds become a Calendar, then are
                // formatted with "MMM dd, yyyy" in the default locale, giving for example a month
                // abbreviation, day and year.
                val date = Calendar.getInstance()
                date.timeInMillis =
                    utils.sharedHelper.getLong(activity, "subcribtion_valid")//date in milliseconds.

                val formatter = SimpleDateFormat(pattern, Locale.getDefault())
                val text = formatter.format(date.time)
                Text(
                    text, modifier = Modifier.fillMaxWidth(), color = Color.Black,
                    fontSize = getNonScaledSp(utils.default_fontSize),
                    fontWeight = FontWeight.Bold,
                    fontFamily = lubaiRamanFont,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.padding(15.dp))
            }
        }

    }

}
