/*
 * Builds a Compose card for one streak: a tinted background image with a column drawn over it that
 * holds a circular badge with the icon and current count, the streak's name, and a rounded row
 * with the best count. Every size is picked by utils.isTabDevice(mainActivity), so the same call
 * lays out larger when that returns true. All colors, the icon and the name come from the caller,
 * and the function keeps no state of its own.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent
import com.velrovan.thaiholybible.view.utils

// Streak card: the current streak count in a circle, the streak name and a best-streak row.
@Composable
fun StreakItem(
    mainActivity: MainActivity,
    streakImage:Int,
    streakName: Int,
    maintainingStreak:Int,
    bestCount:Int,
    streakCircleColor:Color,
    streakBorderColor:Color,
    bestcardcolor:Color,
    streakNameColor:Color,
    bestStreakColor:Color,
    appCardColor: Color
){
    // Each of these four values picks between two numbers on the same utils.isTabDevice check; for
    // example cardSize is 120 dp when it returns true and 70 dp otherwise.
    val cardSize=if(utils.isTabDevice(mainActivity)) 120 else 70
    val cardSizeColPadding=if(utils.isTabDevice(mainActivity)) 25 else 10
    val boxSize=if(utils.isTabDevice(mainActivity)) 250 else 155
    val boxPadding=if(utils.isTabDevice(mainActivity)) 22 else 12
    // Box draws its children in order, so the background image goes down first and the column is
    // painted over it, both aligned to the top center.
    Box (modifier = Modifier,
        contentAlignment=Alignment.TopCenter
        ){
        // Tinting with appCardColor lets one drawable take any card color; the top padding of
        // boxPadding (22 or 12 dp) starts the image below the unpadded column, so the circle badge
        // sits above the image's top edge.
        Image(
            painter = painterResource(id = R.drawable.appactcard)
            , contentDescription = "card",
            modifier = Modifier
                .padding(top = boxPadding.dp)
                .size(boxSize.dp)
            ,
            colorFilter = ColorFilter.tint(appCardColor)
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The badge is a cardSize circle with a 2 dp border; its count text uses a fixed dark
            // color rather than any of the color parameters.
            Card(
                modifier = Modifier
                    .size(cardSize.dp),
                shape = CircleShape,
                backgroundColor = streakCircleColor,
                border = BorderStroke(2.dp,streakBorderColor))
            {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon makes its own tablet check, giving 25 dp or 20 dp.
                    Image(
                        painter = painterResource(id = streakImage)
                        , contentDescription = "streak",

                        Modifier.size((if(utils.isTabDevice(mainActivity)) 25 else 20).dp)
                    )
                    // The count is shown through toString, so zero or a negative value is printed
                    // as it is.
                    SharedTextComponent(
                        maintainingStreak.toString(),
                        modifier = Modifier.padding(start = 3.dp),
                        Color(0xFF272727),
                        fontSize = getNonScaledSp(utils.size18)
                    )
                }


            }
            // streakName is a string resource id resolved here; the same cardSizeColPadding above
            // and below spaces the name from the badge and from the best row.
            SharedTextComponent(
                stringResource(id = streakName),
                modifier = Modifier.padding(top = cardSizeColPadding.dp, bottom = cardSizeColPadding.dp),
                streakNameColor,
                fontSize = getNonScaledSp(utils.size16),
                fontWeight = FontWeight.Bold,
            )
            // clip comes before background so the fill follows the 20 dp rounded corners; in the
            // other order the fill would be drawn square.
            Row (modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(bestcardcolor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
                ){
                // Padding is start 10, top 3, end 5, bottom 3 dp.
                SharedTextComponent(
                    "Best : ",
                    modifier=Modifier.padding(10.dp, 3.dp, 5.dp, 3.dp),
                    bestStreakColor,
                    fontSize = getNonScaledSp(utils.size13)
                )
                // No size modifier is given, so the icon draws at the drawable's own size.
                Image(painter = painterResource(id = streakImage),
                    contentDescription = "streaker")
                // The padding mirrors the label's, with 10 dp at the end, so the rounded row has
                // 10 dp of inner space on both outer sides.
                SharedTextComponent(
                    bestCount.toString(),
                    modifier=Modifier.padding(3.dp, 3.dp, 10.dp, 3.dp),
                    bestStreakColor,
                    fontSize = getNonScaledSp(utils.size13)
                )
            }

        }
    }
}
