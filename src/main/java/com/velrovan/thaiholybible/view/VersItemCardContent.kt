/*
 * Renders one daily-verse entry, picked by its position in the shared dailyversedatas list, as a
 * header row above its verse body. The header puts a small date tile at the start and a centred
 * label whose wording depends on the index. dailyversecontent then draws the body below it. The
 * class is a @Composable () -> Unit, so an instance can be handed straight to a Card as its
 * content, which VersItemContent does for themes other than 8.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value is forwarded unchanged. index must be a valid position in
 * dailyversedatas, or the read in invoke throws.
 */
class VersItemCardContent(private val index: Int, private val mainActivity: MainActivity,
                          private val toast: MutableState<Boolean>,
                          private val loadIssueHandler: MutableState<Boolean>,
                          private val navController: NavHostController,
                          private val scope : CoroutineScope,
                          private val isDark:Boolean):
    @Composable () -> Unit
{
    @Composable
    override fun invoke() {

        Column(modifier = Modifier.wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
            // created_at holds epoch milliseconds, since VersItemContent compares it with
            // Calendar.timeInMillis. SimpleDateFormat.format accepts that Long as a Number.
            val daydata = dailyversedatas[index].created_at

            Box(modifier = Modifier
                .fillMaxWidth()){
                Card(modifier = Modifier
                    .size(60.dp)
                    .padding(start = 10.dp)
                    .border(5.dp, Color.Black)
                    .align(Alignment.CenterStart),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color.White,
                    content = VersCardContent(daydata))

                var result = ""

                // The label comes from the list position, not from comparing the date with the
                // clock. Position 0 reads as today and 1 as yesterday, 2 to 6 go through
                // convertToReadableDate, and 7 or more get a full date.
                if (index == 0)
                    result = mainActivity.resources.getString(R.string.daily_verse_today)
                else if (index ==1)
                    result = mainActivity.resources.getString(R.string.daily_verse_yesterday)
                else if (index <7) {


                   result=convertToReadableDate(daydata).toString()
                }
                else
                {
                    // One formatter is reused by swapping its pattern. This gives the abbreviated
                    // month, two-digit day and four-digit year in the default locale and time
                    // zone, joined by spaces.
                    val formatter = SimpleDateFormat("MMM")
                    val formatedMonth = formatter.format(daydata);
                    formatter.applyPattern ("dd")
                    val formatedDay = formatter.format(daydata);
                    formatter.applyPattern ("yyyy")
                    val formatedYear= formatter.format(daydata);
                    result= "$formatedMonth $formatedDay $formatedYear"
                }

                Text(
                    text = result,
                    modifier = Modifier
                        .padding(20.dp)
                        .align(Alignment.Center),
                    color = Color.Black,
                    fontSize = getNonScaledSp(utils.textcontent),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),

                    )

            }

            // The verse body sits under the header and receives the same toast and load-issue
            // state, navigation controller, scope and dark flag.
            dailyversecontent(index, mainActivity,toast, loadIssueHandler,navController,scope,isDark)
        }
    }

}
