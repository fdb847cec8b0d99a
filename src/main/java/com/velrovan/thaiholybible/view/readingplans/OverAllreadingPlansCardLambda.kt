/*
 * Renders one tile of a reading-plan list: a rounded card filled with the plan's image, then the
 * plan's name and its day count beneath it. The caller passes a shared Ref holding the plan list
 * plus an index, and every field read goes through planList.element!![index], so the Ref must hold
 * a non-null list and the index must be in range whenever this composes, or composition throws.
 * Sizes and font sizes switch on utils.isTabDevice, giving tablets a taller tile and larger text.
 * Text color is chosen per composition from the dark-mode boolean that utils.sharedHelper reads,
 * white when it is set and black otherwise.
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

// One reading plan tile: the plan card followed by its name and day count.
@Composable
internal fun OverAllreadingPlansCardLambda(
    mainActivity: MainActivity,
    itemSize: Float,
    planList: Ref.ObjectRef<List<readingPlan_planDetails>>,
    index: Int,
) {
    // The tile's height is fixed at 320 dp on tablets and 192 dp on phones, and its width is
    // itemSize taken directly as dp, so 150f gives 150 dp. The card below takes 195 dp or 120 dp
    // of that height. The text column after it uses fillMaxSize, so it receives the rest: 125 dp
    // on tablets and 72 dp on phones, before its own 5 dp padding. Because the image uses
    // ContentScale.Crop, it fills the whole card and is clipped to the rounded corners, whatever
    // the source aspect ratio.
    Column(
        modifier = Modifier
            .height(if (utils.isTabDevice(mainActivity)) 320.dp else 192.dp)
            .width(itemSize.dp)
            .padding(if (!utils.isTabDevice(mainActivity)) 0.dp else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Card(
                modifier = Modifier
                    .height(if (utils.isTabDevice(mainActivity)) 195.dp else 120.dp)
                    .width(itemSize.dp),
                shape = RoundedCornerShape(10.dp),
                content = {
                    AsyncImage(
                        model = planList.element!![index].planImage,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            )

            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp)
            ) {
                // The plan name is bold and justified, at 17 on tablets and 12 on phones. It is
                // capped at two lines and ends with an ellipsis, which keeps long names inside the
                // fixed text area under the card.
                Text(
                    text = planList.element!![index].planName,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = if (utils.sharedHelper
                            .getBoolean(mainActivity, utils.dark)
                    ) Color.White else Color.Black,
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    ),
                    textAlign = TextAlign.Justify,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    fontSize = if (utils.isTabDevice(mainActivity)) 17.nonScaledSp else 12.nonScaledSp,
                )

                // A Spacer that only has padding measures as 8 dp on each side, 4 dp per edge.
                // That adds 8 dp of height between the name and the day count, on top of the gaps
                // that SpaceEvenly already spreads through this column.
                Spacer(modifier = Modifier.padding(4.dp))

                // The day label joins the plan's day count, one space, and the localized daysplan
                // string, so a plan with planDaysCount 30 shows "30", a space, then that resource
                // text. It is built once here and shared by both layout branches below.
                val day =
                    "${planList.element!![index].planDaysCount}" + " " + mainActivity.resources.getString(
                        R.string.daysplan
                    )

                // Phones stack the day label and the second text vertically in a Column aligned to
                // the start. Tablets instead put both texts in a Box, pinning the label to
                // CenterStart and the second text to CenterEnd, so the two share a single row.
                if (!utils.isTabDevice(mainActivity))

                    // This branch runs only when isTabDevice is false, so the tablet checks inside
                    // it resolve to the phone values: 3 dp start and end padding and a 10 font
                    // size.
                    Column(
                        modifier = Modifier

                            .fillMaxWidth()
                            .padding(
                                start = if (utils.isTabDevice(mainActivity))8.dp else 3.dp,
                                top = 0.dp,
                                end = if (utils.isTabDevice(mainActivity))8.dp else 3.dp,
                                bottom = 0.dp,
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                modifier = Modifier,
                                text = day,
                                fontSize = if (utils.isTabDevice(mainActivity)) 13.nonScaledSp else 10.nonScaledSp,
                                color = if (utils.sharedHelper.getBoolean(
                                        mainActivity,
                                        utils.dark
                                    )
                                ) Color.White else Color.Black,
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                ),
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                modifier = Modifier,
                                text = "",
                                fontSize = if (utils.isTabDevice(mainActivity)) 13.nonScaledSp else 10.nonScaledSp,
                                color = if (utils.sharedHelper.getBoolean(
                                        mainActivity,
                                        utils.dark
                                    )
                                ) Color.White else Color.Black,
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                ),
                                fontWeight = FontWeight.Light,
                            )

                        })

                else
                    Box(
                        modifier = Modifier

                            .fillMaxWidth()
                            .padding(
                                start = if (utils.isTabDevice(mainActivity))8.dp else 3.dp,
                                top = 0.dp,
                                end = if (utils.isTabDevice(mainActivity))8.dp else 3.dp,
                                bottom = 0.dp,
                            ),
                        content = {
                            Text(
                                modifier = Modifier.align(Alignment.CenterStart),
                                text = day,
                                fontSize = if (utils.isTabDevice(mainActivity)) 13.nonScaledSp else 10.nonScaledSp,
                                color = if (utils.sharedHelper.getBoolean(
                                        mainActivity,
                                        utils.dark
                                    )
                                ) Color.White else Color.Black,
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                ),
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                modifier = Modifier.align(Alignment.CenterEnd),
                                text = "",
                                fontSize = if (utils.isTabDevice(mainActivity)) 13.nonScaledSp else 10.nonScaledSp,
                                color = if (utils.sharedHelper.getBoolean(
                                        mainActivity,
                                        utils.dark
                                    )
                                ) Color.White else Color.Black,
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                ),
                                fontWeight = FontWeight.Light,
                            )


                        }
                    )

            }
        })
}
