/*
 * Fills a lazy row with one selectable card per entry in plandurations, labelled with that entry's
 * plans text. The selection is an item index kept in playdurationclickaction, which the caller
 * shares, and the chosen entry's count is written to plans_of_days. Card colours are read from
 * that index on each composition, so changing the state restyles the row.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReadingPlansLazyRowContent(
    private val playdurationclickaction: MutableState<Int>,
    private val mainActivity: MainActivity,
    private val statuebarColor: Int,
    private val scope: CoroutineScope,
    private val plans_of_days: MutableState<String>,
    private val planstate: LazyListState,
) : (LazyListScope) -> Unit{


    override fun invoke(lazyRow: LazyListScope) {



        // The item count follows plandurations.size, so an empty list renders no cards.
        lazyRow.items(plandurations.size) {itemIndex ->

            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(3.dp)
                    .clickable {
                        // Runs on every tap, even on the card that is already selected, before the
                        // selection check below.
                        ApiCallStopOnce_dayPlan = 0

                        scope.launch {
                            // A negative scroll offset leaves space before the tapped card, so it
                            // does not sit flush against the row's leading edge.
                            planstate.animateScrollToItem(itemIndex,-200)
                        }



                        // Tapping the selected card again changes neither state. For example, with
                        // item 1 selected, tapping item 3 sets plans_of_days to
                        // plandurations[3].count and the index to 3.
                        if (playdurationclickaction.value != itemIndex) {

                            plans_of_days.value = plandurations[itemIndex].count
                            playdurationclickaction.value = itemIndex
                        }
                    },
                shape = RoundedCornerShape(20.dp),
                backgroundColor =  if (playdurationclickaction.value != itemIndex) if (!utils.sharedHelper.getBoolean(
                        mainActivity,
                        utils.dark
                    )
                ) Color.White else Color(
                    android.graphics.Color.parseColor("#454545")
                ) else Color(statuebarColor),
                border = BorderStroke(
                    1.dp, if (playdurationclickaction.value != itemIndex) Color.Gray
                    else Color.Blue
                )
            ) {
                // The selected card gets the status bar colour, a blue border and white text.
                // Unselected cards follow the dark-mode preference: a white background with gray
                // text when it is off, and #454545 with white text when it is on. Text size
                // ignores user font scaling: 17 on tablets, 14 otherwise.
                Text(
                    text = plandurations[itemIndex].plans,
                    modifier = Modifier.padding(6.dp),
                     color = if (playdurationclickaction.value != itemIndex) if (!utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    ) Color.Gray else Color.White
                    else Color.White,
                    fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 17 else 14),
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    )
                )
            }

        }



    }


}
