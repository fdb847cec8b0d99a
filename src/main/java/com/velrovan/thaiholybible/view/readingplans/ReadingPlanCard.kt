/*
 * Renders one reading-plan tile as a Jetpack Compose layout: a rounded card holding the plan's
 * image, then the plan name and its day count underneath. The plan is picked from the list by its
 * index, and each size, padding and font size has two values, one used when utils.isTabDevice
 * reports a tablet and one for phones. Text colour switches between white and black from a stored
 * dark flag, which is read through utils.sharedHelper each time the tile composes.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Holds everything the tile needs; position must be a valid index into planDetailsList, or the
 * list lookups below throw IndexOutOfBoundsException.
 */
class ReadingPlanCard(
    private val activity: MainActivity,
    private val resultSize: Dp,
    private val planDetailsList: List<readingPlan_planDetails>,
    private val position: Int
) {
    /**
     * Because this is an operator invoke, callers compose the tile by calling the instance, as in
     * ReadingPlanCard(activity, size, list, index)().
     */
    @Composable
    operator fun invoke() {
        // The outer column is 320dp tall on a tablet and 192dp on a phone, and it shares
        // resultSize as its width with the card, so the image area is exactly as wide as the tile;
        // the 2dp bottom gap applies only on phones.
        Column(
            modifier = Modifier
                .height(if (utils.isTabDevice(activity)) 320.dp else 192.dp)
                .width(resultSize)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = if (utils.isTabDevice(activity)) 0.dp else 2.dp
                ),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card takes 195 of the 320dp on a tablet and 120 of the 192dp on a phone, which
            // leaves 125dp and 72dp for the text block.
            Card(
                modifier = Modifier
                    .height(if (utils.isTabDevice(activity)) 195.dp else 120.dp)
                    .width(resultSize),
                shape = RoundedCornerShape(10.dp),
            ) {
                // The image composable is handed the same list and index, so it shows the same
                // plan as the text below.
                ReadingPlanImage(planDetailsList, position).invoke()
            }


            // fillMaxSize here takes whatever height the outer column has left after the card, so
            // the text block cannot push the tile past its fixed height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {

                val text = planDetailsList[position].planName
                val fontFamily = FontFamily(
                    Font(R.font.regular)
                )
                val fontWeight = FontWeight.Bold
                // Tablets use 17 and phones 12 for the title size.
                val fontSize = getNonScaledSp(if (utils.isTabDevice(activity)) 17 else 12)

                // The title is cut to two lines with an ellipsis, so long plan names cannot grow
                // the text block.
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (utils.isTabDevice(activity)) 8.dp else 3.dp,
                            end = if (utils.isTabDevice(activity)) 8.dp else 3.dp
                        ),
                    color = if (utils.sharedHelper.getBoolean(activity, utils.dark)) Color.White else Color.Black,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // Padding on an empty Spacer sets its size, so 4dp on every side makes an 8dp
                // vertical gap.
                Spacer(modifier = Modifier.padding(4.dp))

                // The count and the localized suffix are joined with one space, so a planDaysCount
                // of 30 becomes "30 " followed by the daysplan string.
                val dayCountText =
                    planDetailsList[position].planDaysCount.toString() + " " + activity.resources.getString(
                        R.string.daysplan
                    )
                // Phones stack the day texts in a column, while tablets place them in a Box so
                // they can sit at opposite ends of one row.
                if (!utils.isTabDevice(activity)) {
                    // Inside this branch isTabDevice is false, so these paddings always resolve to
                    // 3dp and the font sizes below to 10.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = if (utils.isTabDevice(activity)) 8.dp else 3.dp,
                                end = if (utils.isTabDevice(activity)) 8.dp else 3.dp
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = dayCountText,
                            color = if (utils.sharedHelper.getBoolean(
                                    activity,
                                    utils.dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(activity)) 13 else 10),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily
                        )
                        Text(
                            text = "",
                            color = if (utils.sharedHelper.getBoolean(
                                    activity,
                                    utils.dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(activity)) 13 else 10),
                            fontWeight = FontWeight.Light,
                            fontFamily = fontFamily
                        )
                    }
                } else {
                    // A Box lets each child choose its own alignment, which is how the two texts
                    // share one row without a Row.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = if (utils.isTabDevice(activity)) 8.dp else 3.dp,
                                end = if (utils.isTabDevice(activity)) 8.dp else 3.dp
                            ),

                        ) {
                        // CenterStart pins the day count to the left edge of the row, and on
                        // tablets it is drawn at size 13.
                        Text(
                            text = dayCountText,
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = if (utils.sharedHelper.getBoolean(
                                    activity,
                                    utils.dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(activity)) 13 else 10),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily
                        )
                        Text(
                            text = "",
                            modifier = Modifier.align(Alignment.CenterEnd),
                            color = if (utils.sharedHelper.getBoolean(
                                    activity,
                                    utils.dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(activity)) 13 else 10),
                            fontWeight = FontWeight.Light,
                            fontFamily = fontFamily
                        )
                    }
                }
            }
        }
    }
}
