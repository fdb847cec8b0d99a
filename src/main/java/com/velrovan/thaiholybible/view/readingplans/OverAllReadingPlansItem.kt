/*
 * Draws one entry of a reading-plan list as a tappable card: a thumbnail on the left, with the
 * plan name and its day count to the right. The class keeps the activity, a shared reference to
 * the plan list and the navigation controller, and `invoke` is called once per list position.
 * Every composition reads the list through `planList.element`, so if the list in that reference is
 * replaced, later compositions show the new contents. Colours come from the stored dark-mode flag,
 * and sizes depend on `utils.isTabDevice`.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

/**
 * Holds a `Ref.ObjectRef` rather than the list itself, so this item and `OpenReadingPlanDesc` both
 * look up the list that is current when they run.
 */
internal class OverAllReadingPlansItem(
    private val mainActivity: MainActivity,
    private val planList: Ref.ObjectRef<List<readingPlan_planDetails>>,
    private val navController: NavHostController,
) {
    /**
     * `index` must lie within `planList.element`, because `planList.element[index]` is read
     * directly and an out-of-range index throws.
     */
    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        // Modifier order matters here: `clickable` comes first, so taps on the padding count too.
        // `padding` comes after `height`, so it takes space from inside the fixed height. On a
        // phone that leaves 100 − 3 − 10 = 87dp for the row, and on a tablet 105 − 4 − 10 = 91dp.
        Card(
            modifier = Modifier
                .clickable(onClick = OpenReadingPlanDesc(planList, index, navController))
                .height(if (utils.isTabDevice(mainActivity)) 105.dp else 100.dp)
                .padding(start = 5.dp, end = 5.dp, top = if (utils.isTabDevice(mainActivity)) 4.dp else 3.dp, bottom = 10.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                // Dark mode is read from shared preferences on each composition, so the card
                // follows the flag whenever it recomposes.
                Color(android.graphics.Color.parseColor("#000000"))
            } else {
                Color.White
            },
            elevation = 10.dp
        ) {
            // Centring vertically lines up the text column with the middle of the thumbnail.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Plan thumbnail
                Card(
                    modifier = Modifier
                        .height(if (utils.isTabDevice(mainActivity)) 105.dp else 100.dp)
                        .width(if (utils.isTabDevice(mainActivity)) 155.dp else 115.dp),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    // Builds a `PlanImage` for this list position and calls it right away, the
                    // same construct-then-invoke pattern as this class.
                    PlanImage(planList, index)()
                }
                Column(
                    modifier = Modifier.padding(
                        start = if (utils.isTabDevice(mainActivity)) 8.dp else 3.dp,
                        end = if (utils.isTabDevice(mainActivity)) 8.dp else 3.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The plan name takes up to two lines and ends in an ellipsis when it is
                    // longer. Its size is 17 on tablets and 14 on phones, passed through
                    // `getNonScaledSp`.
                    Text(
                        text = planList.element[index].planName,
                        modifier = Modifier.fillMaxWidth().padding(start = 5.dp, end = 5.dp),
                        color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                            Color.White
                        } else {
                            Color.Black
                        },
                        fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 17 else 14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(
                            androidx.compose.ui.text.font.Font(
                                R.font.regular
                            )
                        ),
                        textAlign = TextAlign.Justify,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    // Padding on all sides of an empty Spacer gives twice the value in height: an
                    // 8dp gap on phones and 18dp on tablets.
                    Spacer(modifier = Modifier.padding(all = if (utils.isTabDevice(mainActivity)) 9.dp else 4.dp))
                    // A Box lets its children be placed independently, one aligned to the start
                    // edge and one to the end edge, on the same line.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp,
                            end = if (utils.isTabDevice(mainActivity)) 11.dp else 6.dp
                        )){
                        // Joins the count, a space and the `daysplan` string. For example,
                        // `planDaysCount` 30 gives "30 " followed by that string.
                        Text(
                            text = planList.element[index].planDaysCount.toString()+" "+mainActivity.resources.getString(R.string.daysplan)+"",
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                Color.White
                            } else {
                                Color.Black
                            },
                            fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(10),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                androidx.compose.ui.text.font.Font(
                                    R.font.regular
                                )
                            ),
                        )
                        // Placed at the centre-end of the Box, on the same line as the day count.
                        Text(
                            text = "",
                            modifier = Modifier.align(Alignment.CenterEnd),
                            color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                Color.White
                            } else {
                                Color.Black
                            },
                            fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(13) else getNonScaledSp(10),
                            fontWeight = FontWeight.Light,
                            fontFamily = FontFamily(
                                androidx.compose.ui.text.font.Font(
                                    R.font.regular
                                )
                            ),
                        )
                    }

                }
            }
        }
    }

}
