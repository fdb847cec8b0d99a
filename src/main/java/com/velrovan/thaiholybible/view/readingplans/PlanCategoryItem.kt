/*
 * Draws one reading-plan tile: a rounded card filled with a two-color gradient from the selected
 * plan's icon colors, with the plan name and day count below it. PlanCategoryItem holds the
 * activity, the tile width, the plan list and a position in that list. Its invoke lays out the
 * tile and hands the same list and index to PlanCardContent for the card fill. Heights, paddings
 * and font sizes switch between tablet and phone values through isTabDevice. Text color is white
 * or black depending on the dark flag, which is read from sharedHelper for every Text on each
 * composition.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper

internal class PlanCategoryItem(val mainActivity: MainActivity, val itemSize: Dp, val planList: List<readingPlan_planDetails>, val index:Int) :
    @Composable () -> Unit {
            @Composable
    override  fun invoke(
    ) {
                // The outer tile is 320dp tall on tablets and 192dp on phones. Its width is the
                // caller's itemSize, the same width given to the card, so the card and the text
                // column line up.
                val modifier = Modifier
                    .height(if (isTabDevice(mainActivity)) 320.dp else 192.dp)
                    .width(itemSize)
                val paddingvalues: Pair<Dp, Dp> = if (isTabDevice(mainActivity)) {
                    Pair(0.dp, 0.dp)
                } else {
                    Pair(0.dp,0.dp)
                }
                Column(
                    modifier = modifier.padding(
                     0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                    // The card is 195dp tall on tablets and 120dp on phones. That leaves 125dp or
                    // 72dp of the tile for the text column below.
                    Card(
                        modifier = Modifier
                            .height(if (isTabDevice(mainActivity)) 195.dp else 120.dp)
                            .width(itemSize),
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        // The card content is only the gradient fill; the plan's text is drawn
                        // outside the card.
                        PlanCardContent(planList, index)
                    } 

                    // fillMaxSize here takes whatever space the outer Column has left after the
                    // card. SpaceEvenly spreads the name, the spacer and the day row evenly
                    // through that space.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(5.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start

                    ) {
                        // The plan name wraps to at most two lines and then ends in an ellipsis.
                        // It is bold, at size 17 on tablets or 12 on phones, passed through
                        // getNonScaledSp.
                        Text(
                            text = planList[index].planName,
                            modifier = Modifier.fillMaxWidth(),
                            color = if (sharedHelper.getBoolean(
                                    mainActivity,
                                    dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = if (isTabDevice(mainActivity)) getNonScaledSp(17) else getNonScaledSp(
                                12
                            ),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Justify,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2

                        )
                        Spacer(modifier = Modifier.padding(4.dp))
                        // Built once and shared by both layouts below. For example, a
                        // planDaysCount of 30 gives "30 " followed by the daysplan string
                        // resource.
                        val daystext = planList[index].planDaysCount.toString() + " " + mainActivity.resources.getString(R.string.daysplan)
                        // Phones stack the day text and a second text vertically in a Column,
                        // while tablets overlay both in a Box row. Each isTabDevice check inside a
                        // branch always resolves the same way as this one. The phone branch
                        // therefore always uses 3dp padding and size 10, and the tablet branch 8dp
                        // and size 13.
                        if (!isTabDevice(mainActivity)){
                            Column(
                                modifier = Modifier.fillMaxWidth().padding(start = if (isTabDevice(mainActivity)) 8.dp else 3.dp, end = if (isTabDevice(mainActivity)) 8.dp else 3.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ){
                                Text(
                                    text = daystext,
                                    color = if (sharedHelper.getBoolean(
                                            mainActivity,
                                            dark
                                        )
                                    ) Color.White else Color.Black,
                                    fontSize = if (isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(
                                        10
                                    ),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                                // Second line of the phone layout. It shows an empty string in
                                // light weight with the same color and size rules as the day text.
                                Text(
                                    text = "",
                                    color = if (sharedHelper.getBoolean(
                                            mainActivity,
                                            dark
                                        )
                                    ) Color.White else Color.Black,
                                    fontSize = if (isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(
                                        10
                                    ),
                                    fontWeight = FontWeight.Light,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                            }
                        }else{
                            // In a Box, both Texts share one row. The align modifiers pin the day
                            // count to the start edge and the second text to the end edge instead
                            // of stacking them.
                            Box(
                                modifier =  Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = if (isTabDevice(mainActivity)) 8.dp else 3.dp,
                                        end = if (isTabDevice(mainActivity)) 8.dp else 3.dp),
                            ){
                                Text(
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    text = daystext,
                                    color = if (sharedHelper.getBoolean(
                                            mainActivity,
                                            dark
                                        )
                                    ) Color.White else Color.Black,
                                    fontSize = if (isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(
                                        10
                                    ),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                                // Aligned to the end edge of the row, opposite the day count. It
                                // shows an empty string in light weight.
                                Text(
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    text = "",
                                    color = if (sharedHelper.getBoolean(
                                            mainActivity,
                                            dark
                                        )
                                    ) Color.White else Color.Black,
                                    fontSize = if (isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(
                                        10
                                    ),
                                    fontWeight = FontWeight.Light,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                            }
                        }

                    }

                }

    }
            }

/**
 * Fills its parent with a linear gradient from planIconGColor1 to planIconGColor2. With no start
 * or end given, linearGradient runs from the top-left corner to the bottom-right corner. Each
 * color string is parsed by toColorInt, which throws IllegalArgumentException for a string it
 * cannot parse. A bad color in the data therefore fails the whole composition rather than falling
 * back to a default. The Box has no children, so only the gradient background appears inside the
 * card.
 */
@Composable
fun PlanCardContent(planList: List<readingPlan_planDetails>, index: Int) {
    val gradientBrush = Brush.linearGradient(
        colors = listOf(
            Color(planList[index].planIconGColor1.toColorInt()), // Use the first gradient color
            Color(planList[index].planIconGColor2.toColorInt())  // Use the second gradient color
        )
    )

    // Use a Box to layer the gradient background and content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(gradientBrush) // Apply the gradient background here
    ) {
    }


}
