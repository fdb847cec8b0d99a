/*
 * Renders one clickable card for a daily-verse entry, showing a date heading, a divider and up to
 * three verse sections (morning, afternoon, evening) read from getDailyversedatas() at the given
 * index. For each section whose enable flag is 1, OtherDays lowers the stored chapter and verse
 * numbers by 1, PartOfDay_Verse raises them again while formatting the reference text, and
 * PartOfDay draws the result with its localized label. compainThreeDayPart is a separate helper
 * that appends a part name, a verse and book details to a string.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

@Composable
fun OtherDays(theme: Color, index:Int, dateFormat: String, isDark:Boolean, onClickCard:() -> Unit, mainActivity: MainActivity) {
    // Drawing the theme color at 30% opacity over white gives an opaque tint for the border, and
    // the Divider below builds the same color.
    val overlay = theme.copy(alpha = 0.30f).compositeOver(Color.White)
    // clickable comes before padding, so taps in the 10dp margin around the visible card also fire
    // onClickCard.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClickCard)
            .padding(10.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (isDark) Color(0xFF363841) else Color.White,
        border = BorderStroke(1.dp, overlay),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clip(shape = RoundedCornerShape(9.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // padding(5.dp) on an empty Spacer adds 5dp on every side, which makes a 10dp gap.
            Spacer(modifier = Modifier.padding(5.dp))
            Text(
                text = dateFormat,
                style = TextStyle(
                    color = if(isDark) Color.White else theme,
                    fontSize = getNonScaledSp(utils.textcontent),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    )
                )
            )
            Spacer(modifier = Modifier.padding(5.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = theme.copy(alpha = 0.30f).compositeOver(Color.White)
            )
            Spacer(modifier = Modifier.padding(5.dp))

            // Prints the whole entry to standard output on every composition, and
            // getDailyversedatas()[index] throws if index is outside the list.
            println("dailyversedatas[index].  ${getDailyversedatas()[index].toString()}")
            if (getDailyversedatas()[index].mrg_verse_enable == 1) {
                // Each number is lowered by 1 here and raised by 1 in PartOfDay_Verse, so the
                // stored values are shown unchanged. For example, chapter 3, start 5 and end 7
                // show as "3: 5-7". A stored end of 0 becomes -1, which drops the range and shows
                // only the start verse.
                val partOfDayDetails = PartOfDay_Verse(getDailyversedatas()[index].moringVerseAndBookName, getDailyversedatas()[index].chapter_number_mrg - 1, getDailyversedatas()[index].start_verse_number_mrg - 1, getDailyversedatas()[index].end_verse_number_mrg - 1)

                println("Verse Details Moring ${getDailyversedatas()[index].date_at}  --> $partOfDayDetails")
                // The second value always starts with "- ", so only a null or empty first value
                // skips the section. After this check the !! below cannot throw.
                if (partOfDayDetails.first.isNullOrEmpty() || partOfDayDetails.second.isNullOrEmpty()) {} else {
                    PartOfDay(
                        partOfDayDetails.first!!, partOfDayDetails.second, isDark, mainActivity.resources.getString(R.string.morning_verse)
                    )
                }
            }

            if (getDailyversedatas()[index].aft_verse_enable == 1) {
                // Follows the same steps as the morning section, using the afternoon fields and
                // label.
                val partOfDayDetails = PartOfDay_Verse(getDailyversedatas()[index].afterNoonVerseAndBookName, getDailyversedatas()[index].chapter_number_aft - 1, getDailyversedatas()[index].start_verse_number_aft - 1, getDailyversedatas()[index].end_verse_number_aft - 1)
                println("Verse Details AfterNoon ${getDailyversedatas()[index].date_at}  --> $partOfDayDetails")
                if (partOfDayDetails.first.isNullOrEmpty() || partOfDayDetails.second.isNullOrEmpty()) {} else {
                    PartOfDay(
                        partOfDayDetails.first!!, partOfDayDetails.second, isDark, mainActivity.resources.getString(R.string.afternoon_verse)
                    )
                }
            }
            if (getDailyversedatas()[index].eve_verse_enable == 1) {
                // Matches the morning section, except that the end verse goes through toInt()
                // before the subtraction.
                val partOfDayDetails = PartOfDay_Verse(getDailyversedatas()[index].eveVerseAndBookName, getDailyversedatas()[index].chapter_number_eve - 1, getDailyversedatas()[index].start_verse_number_eve - 1, getDailyversedatas()[index].end_verse_number_eve.toInt() - 1)
                println("Verse Details Evening ${getDailyversedatas()[index].date_at}  --> $partOfDayDetails")
                if (partOfDayDetails.first.isNullOrEmpty() || partOfDayDetails.second.isNullOrEmpty()) {} else {
                    PartOfDay(
                        partOfDayDetails.first!!, partOfDayDetails.second, isDark, mainActivity.resources.getString(R.string.evening_verse)
                    )
                }
            }


        }

    }
}

/**
 * Builds "- <second> <chapter>: <start>-<end>" and adds 1 back to each number. For example, second
 * "X", chapternumber 2, startverse 4 and endverse 6 give "- X 3: 5-7". When endverse is -1 the
 * range is dropped ("- X 3: 5"). When utils.APPTYPE is 2 the chapter is left out ("- X : 5-7").
 * The first value of the pair is passed through, a null as "".
 */
fun PartOfDay_Verse(partOfDayDetails: Pair<String?, String?>, chapternumber: Int, startverse: Int, endverse: Int): Pair<String, String> {
  // A null first value becomes "", which makes OtherDays skip the section.
  val separatePartofDay = partOfDayDetails.first ?: ""
  val partOfDay_verse = partOfDayDetails.second
  val separate_final = "- " + (partOfDay_verse ?: "") + " " + (if (utils.APPTYPE == 2) "" else (chapternumber + 1)) + ": " + (startverse + 1) + (if (endverse != -1) ("-" + (endverse + 1)) else "")

  return Pair(separatePartofDay, separate_final)
}

/**
 * Appends to the receiver with fixed separators. For example, "" with "A", "v" and "b" gives "A\n
 * \n v\n \nb\n \n". Only the separator after the name carries a leading space into the next part.
 */
fun String.compainThreeDayPart(PartOfDayName: String, verse: String, bookDetails: String): String {
  return this + PartOfDayName + "\n \n " + verse + "\n \n" + bookDetails + "\n \n"
}
