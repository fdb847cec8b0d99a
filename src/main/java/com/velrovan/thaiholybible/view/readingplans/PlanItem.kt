/*
 * Renders one reading-plan card from a shared list: an image card on top, then the plan name and a
 * day-count label below it. Sizes, paddings and font sizes depend on utils.isTabDevice, and text
 * color depends on a stored boolean read through utils.sharedHelper under the utils.dark key. The
 * caller passes the list inside a Ref.ObjectRef with an index, and every read goes through
 * planList.element[index]. The tablet branch wraps the day count in a padded column; the phone
 * branch uses an unpadded one.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

import kotlin.jvm.internal.Ref

/**
 * Precondition: index must be within planList.element's bounds, because the image, the name and
 * the day count are each read with planList.element[index] during composition. An out-of-range
 * index throws there.
 */
@Composable
fun PlanItem(mainActivity: MainActivity, planList: Ref.ObjectRef<java.util.ArrayList<Data>>, index:Int) {
    // The outer box has a fixed size: 370 by 320 dp on a tablet and 180 by 192 dp on a phone. The
    // padding resolves to 0 dp in both cases.
    Column(
        modifier = Modifier
            .height(if (utils.isTabDevice(mainActivity)) 320.dp else 192.dp)
            .width(if (utils.isTabDevice(mainActivity)) 370.dp else 180.dp)
            .padding(if (utils.isTabDevice(mainActivity)) 0.dp else 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image Card
        Card(
            modifier = Modifier
                .height(if (utils.isTabDevice(mainActivity)) 195.dp else 120.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
        ) {
            // RelatedPlanImage gets the whole list and the index rather than the single item. Its
            // Content() fills the card, which is 195 dp tall on a tablet and 120 dp on a phone.
            RelatedPlanImage(planList.element, index).Content()
        }

        // Bottom Text Section
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // The plan name is capped at two lines and ends with an ellipsis when it is longer, so
            // long names cannot push the day count out of the fixed-height card.
            Text(
                text = planList.element[index].planName,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(17) else getNonScaledSp(12),
                color = if(utils.sharedHelper.getBoolean(mainActivity, utils.dark)){
                    androidx.compose.ui.graphics.Color.White
                }else{
                    androidx.compose.ui.graphics.Color.Black
                },
                textAlign=TextAlign.Justify,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.fillMaxWidth(),
            )
            // Padding on an empty Spacer applies to all four sides, so 5 dp gives a 10 dp gap
            // under the name.
            Spacer(modifier = Modifier.padding(5.dp))
            // Concatenates the count, a space and the localized daysplan string. For example, a
            // count of 30 gives "30 " followed by that resource text.
            val planDays=planList.element[index].planDaysCount.toString()+" "+mainActivity.resources.getString(R.string.daysplan)
            // isTabDevice is checked again inside each branch. In this branch those checks resolve
            // to tablet values: 8 dp side padding and size 13 text.
            if(utils.isTabDevice(mainActivity)){
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (utils.isTabDevice(mainActivity)) 8.dp else 3.dp,
                            end = if (utils.isTabDevice(mainActivity)) 8.dp else 3.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text=planDays,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(10),
                        color = if(utils.sharedHelper.getBoolean(mainActivity, utils.dark)){
                            androidx.compose.ui.graphics.Color.White
                        }else{
                            androidx.compose.ui.graphics.Color.Black
                        },
                        modifier = Modifier
                    )
                    // As above, 4 dp of padding on an empty Spacer gives an 8 dp gap.
                    Spacer(modifier = Modifier.padding(4.dp))
                    Text(
                        text="",
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(10),
                        color = if(utils.sharedHelper.getBoolean(mainActivity, utils.dark)){
                            androidx.compose.ui.graphics.Color.White
                        }else{
                            androidx.compose.ui.graphics.Color.Black
                        },
                        modifier = Modifier
                    )
                }
            }else {
                // On the phone branch the inner isTabDevice conditionals resolve to their phone
                // values. That means 0 dp side padding and size 10 text, with the day count
                // centered vertically in its column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (utils.isTabDevice(mainActivity)) 0.dp else 0.dp,
                            end = if (utils.isTabDevice(mainActivity)) 0.dp else 0.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = planDays,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(
                            10
                        ),
                        color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                            androidx.compose.ui.graphics.Color.White
                        } else {
                            androidx.compose.ui.graphics.Color.Black
                        },
                        modifier = Modifier
                    )
                }
            }
        }
    }
}
