/*
 * Draws the body of one reading-plan row: a rounded image card on the left and, beside it, the
 * plan's name above its day count. The class is itself a composable function object. Callers build
 * it with the activity, a reference holding the plan list and a row index, then invoke it inside
 * their own layout, as PlanItemLambda does inside its card. Each invocation reads the list through
 * the reference again, so the row shows whatever list the reference holds at that moment. Sizes,
 * paddings and font sizes switch between two sets on utils.isTabDevice, and text colour switches
 * on the utils.dark flag read through utils.sharedHelper.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Keeps no state beyond its three constructor values. The reference's element must be non-null and
 * index must be a valid position in that list, because both texts read it with !! and an index
 * lookup, which throw otherwise.
 */
internal class PlanItemCardLambda(
    private val mainActivity: MainActivity,
    private val liveplansby_categorys: Ref.ObjectRef<List<readingPlan_planDetails>>,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed-size image card, 155 by 105 dp on a tablet and 115 by 100 dp otherwise.
            // PlanImage is built from the same list reference and index and called at once, so its
            // output becomes this card's content.
            Card(
                modifier = Modifier
                    .height(if (utils.isTabDevice(mainActivity)) 105.dp else 100.dp)
                    .width(if (utils.isTabDevice(mainActivity)) 155.dp else 115.dp),
                shape = RoundedCornerShape(10.dp)
            ) { PlanImage(liveplansby_categorys, index)() }
            Column(modifier = Modifier.padding(
                start = if (utils.isTabDevice(mainActivity)) 8.dp else 3.dp,
                end = if (utils.isTabDevice(mainActivity)) 8.dp else 3.dp
            )) {
                // The plan name is capped at two lines and ends in an ellipsis when longer. Its
                // font size is 17 on a tablet and 14 otherwise, passed through getNonScaledSp.
                Text(
                    text = liveplansby_categorys.element!![index].planName,
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .fillMaxWidth(),
                    color = if (utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    ) Color.White else Color.Black,
                    fontSize =
                    getNonScaledSp(if (utils.isTabDevice(mainActivity)) 17 else 14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,

                    maxLines = 2,
                )
                // An empty spacer takes its size from its padding alone, so all = 4.dp gives an 8
                // dp gap between the name and the day count, and 9.dp gives 18 dp on a tablet.
                Spacer(
                    modifier = Modifier.padding(
                        all = if (utils.isTabDevice(mainActivity)) 9.dp else 4.dp
                    )
                )
                // Both texts inside set their own alignment. They therefore sit at the box's
                // vertical centre, one at the start and one at the end, whatever contentAlignment
                // says.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp,
                            end = if (utils.isTabDevice(mainActivity)) 11.dp else 6.dp
                        ), contentAlignment = Alignment.TopStart
                ) {
                    // Shows the day count, a space, then the daysplan string. A plan with
                    // planDaysCount 30 shows "30 " followed by that string.
                    Text(
                        text = "${liveplansby_categorys.element!![index].planDaysCount} ${
                            mainActivity.resources.getString(
                                R.string.daysplan
                            )
                        }",
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = if (utils.sharedHelper.getBoolean(
                                mainActivity,
                                utils.dark
                            )
                        ) Color.White else Color.Black,

                        fontSize =
                        if (utils.isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(
                            10
                        ),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                    // Right-aligned slot, currently left blank
                    Text(
                        text = "",
                        modifier = Modifier.align(Alignment.CenterEnd),
                        color = if (utils.sharedHelper.getBoolean(
                                mainActivity,
                                utils.dark
                            )
                        ) Color.White else Color.Black,

                        fontSize =
                        getNonScaledSp(if (utils.isTabDevice(mainActivity)) 13 else 10),
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                }

            }
        }
    }
}
