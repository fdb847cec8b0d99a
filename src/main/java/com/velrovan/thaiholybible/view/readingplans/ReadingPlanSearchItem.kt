/*
 * Draws one row of a reading-plan search list as a composable on LazyItemScope. An outer card
 * holds a thumbnail card on the left and a column on the right with the plan name and the number
 * of days. The name and day count are read from searchvaluelist at the given index, so that list
 * must line up with the caller's item index, and an index past its end throws. Tapping the row
 * calls readingPlanSearchItemClick with the two shared Ref holders, the index and the
 * navController. Colours follow the dark flag read from sharedHelper, and sizes follow
 * isTabDevice.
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingBiblerecentlySearch_viewmodel

import kotlin.jvm.internal.Ref

/**
 * The two Ref.ObjectRef parameters are not read here. They are handed on only to the click
 * handler, together with index and navController.
 */
@Composable
fun LazyItemScope.ReadingPlanSearchItem(
    index: Int,
    mainActivity: MainActivity,
    getAllRecentSearchviewdatas: Ref.ObjectRef<List<readingplan_recent_view>>,
    readingPlanrecentlySearch_viewModel_obj: Ref.ObjectRef<readingBiblerecentlySearch_viewmodel>,
    navController: NavHostController
) {
    // Outer card padding is 5dp on a tablet and 3dp otherwise. The background is #363535 when the
    // dark flag is set and white when it is not. The flag is read again at each later use rather
    // than once per item.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(if (isTabDevice(mainActivity)) 5.dp else 3.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = if ((sharedHelper.getBoolean(mainActivity, dark))) Color(
            android.graphics.Color.parseColor("#363535")
        ) else Color.White,
        elevation = 10.dp)
    {
        // The clickable modifier sits on the full-width row, so a tap on the thumbnail or on the
        // text runs the same handler.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    //Search ItemList Click Action Here
                    readingPlanSearchItemClick(
                        getAllRecentSearchviewdatas,
                        index,
                        readingPlanrecentlySearch_viewModel_obj,
                        navController
                    )
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail has a fixed size of 155 by 105dp on a tablet and 150 by 100dp on a
            // phone. Its content depends only on index.
            Card(
                modifier = Modifier
                    .height(if (isTabDevice(mainActivity)) 105.dp else 100.dp)
                    .width(if (isTabDevice(mainActivity)) 155.dp else 150.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                ReadingPlanSearchCardContent(index)
            }
            Column(
                modifier = Modifier.padding(
                    start = if (isTabDevice(mainActivity)) 8.dp else 3.dp,
                    end = if (isTabDevice(mainActivity)) 8.dp else 3.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The plan name size goes through getNonScaledSp, at 17 on a tablet and 14
                // otherwise. maxLines 2 with ellipsis cuts a long name off at the end of its
                // second line.
                Text(
                    text = searchvaluelist[index].planName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, end = 5.dp),
                    color = if ((sharedHelper.getBoolean(
                            mainActivity, dark
                        ))
                    ) Color.White else Color.Black,
                    fontSize = getNonScaledSp(if (isTabDevice(mainActivity)) 17 else 14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // The Spacer has no size of its own and gets its space from padding on every side.
                // A value of 9dp therefore adds 18dp of vertical gap on a tablet, and 4dp adds 8dp
                // on a phone.
                Spacer(modifier = Modifier.padding(if (isTabDevice(mainActivity)) 9.dp else 4.dp))

                // The Box stacks its children, and each Text aligns itself, one to CenterStart and
                // one to CenterEnd. This places them on the same line at opposite edges, inside
                // uneven start and end padding.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (isTabDevice(mainActivity)) 10.dp else 5.dp,
                            end = if (isTabDevice(mainActivity)) 11.dp else 6.dp
                        )
                ) {
                    // The label is planDaysCount, then a space, then the daysplan string resource.
                    // A count of 30 therefore shows as 30 followed by that string.
                    Text(
                        text = searchvaluelist[index].planDaysCount + " " + mainActivity.resources.getString(
                            R.string.daysplan
                        ), modifier = Modifier.align(Alignment.CenterStart),
                        color = if ((sharedHelper.getBoolean(
                                mainActivity, dark
                            ))
                        ) Color.White else Color.Black,
                        fontSize = getNonScaledSp(if (isTabDevice(mainActivity)) 13 else 10),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    // This text sits at the end edge of the Box and uses the same colour rule and
                    // sizes as the day count, but with a light weight.
                    Text(
                        text = "",
                        modifier = Modifier.align(Alignment.CenterEnd),
                        color = if ((sharedHelper.getBoolean(
                                mainActivity, dark
                            ))
                        ) Color.White else Color.Black,
                        fontSize = getNonScaledSp(if (isTabDevice(mainActivity) ) 13 else 10),
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }
            }
        }
    }
}
