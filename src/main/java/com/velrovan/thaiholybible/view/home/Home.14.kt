/*
 * Draws a coloured top bar for a books popup and, in some app configurations, a two-tab strip
 * below it that moves a pager between its first two pages. The bar's height and title depend on
 * the global flags utils.APPTYPE, utils.APPTHEME and utils.designSixOldTestamentIsEnable. The tab
 * strip and the pager share PagerState: a tap launches animateScrollToPage in the caller's scope,
 * and each tab's look follows pagerState.currentPage, so the styling changes when the page
 * changes. The Card and the Row are emitted straight into the caller's layout, which decides how
 * they stack.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * statuebarColor is read as an ARGB Int by Color(Int); mainActivity supplies string resources and
 * the tablet check; scope runs the page-scroll animation started by a tab click, so it has to stay
 * active while that animation runs.
 */
@Composable
fun theme_Four_bookShowPopup_TopAppbarsix(
    scope: CoroutineScope,
    mainActivity: MainActivity,
    statuebarColor: Int,
    pagerState: PagerState
) {

    // The bar is 70dp tall when utils.APPTYPE is 2 and 46dp for any other value.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                if (utils.APPTYPE == 2) {
                    70.dp
                } else {
                    46.dp
                }
            ),
        backgroundColor = Color(statuebarColor)
    )  {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The Box lets the arrow pinned to the start and the centred title sit on the full bar
            // independently of each other.
            Box(modifier = Modifier.fillMaxSize()) {
                // Tapping the 45dp arrow calls arrowDownClick().
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "arrow Down",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(45.dp)
                        .clickable(onClick = {
                            arrowDownClick()
                        }),
                    tint = Color.White
                )


                // APPTYPE 2 gets the Quran books title; otherwise a title appears only when
                // APPTHEME is 6 and designSixOldTestamentIsEnable is 1, and every other
                // combination leaves the bar with just the arrow.
                if (utils.APPTYPE == 2) {
                    // Inside this branch APPTYPE is already 2, so the text resolves to
                    // R.string.QuranBooks.
                    Text(text = if (utils.APPTYPE==2) {mainActivity.resources.getString(R.string.QuranBooks)} else {mainActivity.resources.getString(R.string.tabrow_newtestament)},
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = if (utils.isTabDevice(mainActivity)) {
                            // Both branches pass 25, so the title size does not depend on
                            // isTabDevice.
                            getNonScaledSp(25)
                        } else {
                            getNonScaledSp(25)
                        },
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                }
                else if (utils.APPTHEME==6) {
                    // With the flag at 1 the header carries the New Testament label, and the tab
                    // strip below is hidden, since it needs the flag at 0.
                    if (utils.designSixOldTestamentIsEnable==1) {
                        Text(text = mainActivity.resources.getString(R.string.tabrow_newtestament),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = if (utils.isTabDevice(mainActivity)) {
                                getNonScaledSp(25)
                            } else {
                                getNonScaledSp(25)
                            },
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    }
                }
            }
        }
    }


    // Old and New Testament tab buttons
    if (utils.APPTYPE!=2&&utils.designSixOldTestamentIsEnable==0) {
        // Two equal-weight tabs split the white row; page 0 maps to the Old Testament tab and page
        // 1 to the New Testament tab.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // animateScrollToPage is a suspend function, so the click launches it in scope instead
            // of calling it directly from the callback.
            Column(
                modifier = Modifier
                    .clickable(onClick = {
                        scope.launch { pagerState.animateScrollToPage(0) }
                    })
                    .weight(1f)
                    .height(
                        if (pagerState.currentPage == 0) {
                            // The selected tab is 55dp inside the 60dp row with Alignment.Top,
                            // leaving a 5dp strip of the row's white background below it to mark
                            // the selection.
                            55.dp
                        } else {
                            60.dp
                        }
                    )
                    .background(
                        if (!darkmode.value) {
                            // In light mode the colour comes from theme.value through
                            // android.graphics.Color.parseColor, which throws
                            // IllegalArgumentException for a string it cannot parse; dark mode
                            // uses the fixed colour #b3b1b1.
                            Color(
                                android.graphics.Color.parseColor(
                                    theme.value
                                )
                            )
                        } else {
                            Color(android.graphics.Color.parseColor("#b3b1b1"))
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With currentPage 0 this label is ExtraBold and the other Medium; the weights
                // swap when page 1 is shown.
                Text(
                    text = mainActivity.resources.getString(R.string.tabrow_oldtestament),
                    color = Color.White,
                    fontSize = if (utils.isTabDevice(mainActivity)) {
                        // Tablets, as judged by utils.isTabDevice, get 23 and other devices 19.
                        getNonScaledSp(23)
                    } else {
                        getNonScaledSp(19)
                    },
                    fontWeight = if (pagerState.currentPage==0) FontWeight.ExtraBold else FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            // Mirrors the first tab for page 1; its background test checks dark mode in the
            // opposite order but gives the same two colours.
            Column(
                modifier = Modifier
                    .clickable(onClick = {
                        scope.launch { pagerState.animateScrollToPage(1) }
                    })
                    .weight(1f)
                    .height(
                        if (pagerState.currentPage == 1) {
                            // Same 55dp versus 60dp selection rule as the first tab, keyed to page
                            // 1.
                            55.dp
                        } else {
                            60.dp
                        }
                    )
                    .background(
                        if (darkmode.value) {
                            Color(android.graphics.Color.parseColor("#b3b1b1"))
                        } else {
                            Color(android.graphics.Color.parseColor(theme.value))
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = mainActivity.resources.getString(R.string.tabrow_newtestament),
                    color = Color.White,
                    fontSize = if (utils.isTabDevice(mainActivity)) {
                        getNonScaledSp(23)
                    } else {
                        getNonScaledSp(19)
                    },
                    fontWeight = if (pagerState.currentPage==1) FontWeight.ExtraBold else FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
