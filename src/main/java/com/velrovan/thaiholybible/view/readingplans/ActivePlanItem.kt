/*
 * Renders one row for an active reading plan in a Compose list: a card holding the plan image,
 * then the plan name and a days-left count, with a small corner control laid over the bottom end.
 * The row reads the plan at position index from the shared list in getAllplan, and asks the
 * days-status view model how many days are filled to work out the remaining count. The reminder
 * view model decides which corner control appears: ActivePlanItemBadge when it reports the plan
 * id, otherwise ActivePlanIconButtonContent. Both controls get the same time format, hour, minute
 * and popup state holders. Most dimensions switch between a tablet and a phone value through
 * utils.isTabDevice.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

/**
 * Each Ref.ObjectRef holder is read through .element while composing, so the row uses whatever
 * object the holder points at during that composition. index must be a valid position in
 * getAllplan.element, or every lookup below throws an IndexOutOfBoundsException.
 */
class ActivePlanItem (
    private val readingplanreminderviewmodelObj: Ref.ObjectRef<readingplan_reminder_viewmodel>,
    private val getAllplan: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>,
    private val index: Int,
    private val mainActivity: MainActivity,
    private val readingplansDaysdetailsAndStatusViewmodelObj: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val timeformetSave: Ref.ObjectRef<SimpleDateFormat>,
    private val hourvalue: Ref.ObjectRef<MutableState<Int>>,
    private val minitesvalue: Ref.ObjectRef<MutableState<Int>>,
    private val alarmpopup: Ref.ObjectRef<MutableState<Boolean>>,

    ) {
    /**
     * The outer Box lets the corner control sit over the Row at BottomEnd instead of taking a slot
     * in the row's horizontal layout.
     */
    @Composable
    fun Content() {

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image card is 155 by 105 dp on a tablet and 115 by 100 dp on a phone.
                Card(
                    modifier = Modifier
                        .height(if (utils.isTabDevice(mainActivity)) { (105.dp) } else { (100.dp) })
                        .width(if (utils.isTabDevice(mainActivity)) { (155.dp) } else { (115.dp) }),
                    shape = RoundedCornerShape(10.dp),
                    )
                {

                    // Draws the image for the same plan inside the card, using the shared list and
                    // index rather than a single plan object.
                    PlanImageContent(getAllplan, index)
                }

                // Side padding is 8 dp on a tablet and 3 dp on a phone, with 3 dp on top and none
                // at the bottom.
                Column(
                    modifier = Modifier.padding(start = if (utils.isTabDevice(mainActivity)) { (8.dp) } else { (3.dp) }, top = (3.dp), end = if (utils.isTabDevice(mainActivity)) {(8.dp)} else { (3.dp) }, bottom = (0.dp))
                ) {

                    // The text colour comes from the boolean stored under utils.dark through
                    // utils.sharedHelper: white when it is true, black otherwise. Long names are
                    // cut to two lines with an ellipsis.
                    Text(
                        text =getAllplan.element[index].planName,
                        modifier = Modifier
                            .padding(
                                start = 5.dp,
                                top = 0.dp,
                                end = 5.dp,
                                bottom = 0.dp
                            )
                            .fillMaxWidth(),
                        color = if (utils.sharedHelper.getBoolean(
                                mainActivity,
                                utils.dark
                            )
                        ) Color.White else Color.Black,
                        fontSize = getNonScaledSp((if (utils.isTabDevice(mainActivity)) { (17) } else { (14) })),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        ),
                        textAlign = TextAlign.Justify,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The Spacer has no size of its own, so its padding applies on every side and
                    // its height is twice the value. For example, 4 dp gives 8 dp of vertical gap
                    // on a phone and 9 dp gives 18 dp on a tablet.
                    Spacer(modifier = Modifier.padding( if (utils.isTabDevice(mainActivity)) { (9.dp) }else{(4.dp)}))


                    // This Box stacks its two texts in one area, aligning one to the start and one
                    // to the end of the same line.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = if (utils.isTabDevice(mainActivity)) { (10.dp) } else { (5.dp) }, top = 0.dp, end = if (utils.isTabDevice(mainActivity)) { (11.dp) }else{(6.dp)}, bottom = 0.dp)
                    ) {

                        // Remaining days = total plan days minus the days already filled in
                        val lefftday:String = getAllplan.element[index].planDaysCount.toInt().minus(
                            readingplansDaysdetailsAndStatusViewmodelObj.element.find_filleddays(
                                getAllplan.element[index].planId
                            ).size
                        ).toString() + " / " + getAllplan.element[index].planDaysCount + " days left"

                        // For example, a planDaysCount of 30 with 12 entries from find_filleddays
                        // gives "18 / 30 days left". The subtraction is not clamped, so the number
                        // goes below zero if more days are filled than the plan has.
                        Text(
                            text = lefftday,
                            modifier = Modifier
                                .align(
                                    Alignment.CenterStart
                                ),
                            color = if (utils.sharedHelper.getBoolean(
                                    mainActivity,
                                    utils.dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity)) { (getNonScaledSp((13)) )} else { (getNonScaledSp((10)) )},
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(
                                    R.font.regular
                                )
                            )
                        )

                        Text(
                            text = "", modifier = Modifier.align(
                                Alignment.CenterEnd
                            ),
                            color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)
                            ) Color.White else Color.Black,
                            fontSize = getNonScaledSp((if (utils.isTabDevice(mainActivity)) { (13) } else { (10) })),
                            fontWeight = FontWeight.Light,
                            fontFamily = FontFamily(
                                Font(
                                    R.font.regular
                                )
                            )
                        )


                    }
                }
            }

            // The check runs during composition with the current plan id, so the choice between
            // badge and button changes only when this row recomposes.
            if (readingplanreminderviewmodelObj.element.checkiftheplanidisThere(getAllplan.element[index].planId)) {


                // A transparent card with no border or elevation, so only the badge content is
                // visible. The 5 dp end padding leaves a 25 by 30 dp area for the badge.
                Card(
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 5.dp)
                        .align(
                            Alignment.BottomEnd
                        ),
                    backgroundColor = Color.Transparent,
                    border = null,
                    elevation = 0.dp
                ) {


                    // The badge receives the same state holders as the button branch, so both
                    // paths share the hour, minute and popup state.
                    ActivePlanItemBadge(readingplanreminderviewmodelObj, timeformetSave, hourvalue, minitesvalue, getAllplan, index, alarmpopup)
                }
            }
            else{

                // Unlike the badge card, the padding here is 5 dp on every side, which leaves a 20
                // by 20 dp area for the icon button.
                Card(
                    modifier = Modifier
                        .size(30.dp)
                        .padding(5.dp)
                        .align(
                            Alignment.BottomEnd
                        ),
                    backgroundColor = Color.Transparent,
                    border = null,
                    elevation = 0.dp
                ) {


                    // The constructor call builds the object and the trailing () invokes the
                    // result, which draws the button. A new instance is created on each
                    // recomposition of this branch.
                    ActivePlanIconButtonContent(getAllplan, index, readingplanreminderviewmodelObj, timeformetSave, hourvalue, minitesvalue, alarmpopup)()
                }
            }

        }
    }
}
