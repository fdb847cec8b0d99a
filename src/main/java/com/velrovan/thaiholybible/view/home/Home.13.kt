/*
 * Draws the header of a book-list popup. A colored strip holds a back arrow that closes the popup
 * by setting its transition target to false. Below it, a white 60dp row shows content chosen from
 * utils.APPTYPE and utils.APPTHEME. When APPTYPE is 2 or APPTHEME is 6, the row holds a single
 * centered title. Otherwise it holds two equal tabs that move the pager to page 0 or 1 through
 * coroutines launched in the caller's scope. The function emits the Card and the Row as siblings,
 * so the caller's layout decides how they stack.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
 * Two page sources are read: currentPagerState drives every title and the first tab's weight,
 * while the second tab reads pagerState.currentPage directly.
 */
@Composable
fun theme_Four_bookShowPopup_TopAppbar(
    scope: CoroutineScope,
    mainActivity: MainActivity,
    statuebarColor: Int,
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
    currentPagerState: State<Int>
) {
    // The strip is 46dp tall with square corners. In dark mode it is always black; otherwise
    // theme.value is parsed as a color string, and parseColor throws IllegalArgumentException if
    // that string is not a valid color.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = if (darkmode.value) Color(android.graphics.Color.parseColor("#000000")) else Color(android.graphics.Color.parseColor(theme.value)),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The popup's visibility is driven by the MutableTransitionState. Setting targetState
            // to false starts the exit transition rather than removing anything here.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = "arrow Down",
                modifier = Modifier
                    .size(45.dp)
                    .clickable(onClick = {
                        bookListPopup.targetState = false
                    }),
                tint = Color.White
            )
        }
    }
    // The arrangement and alignment are passed positionally: SpaceEvenly horizontally and Top
    // vertically.
    Row(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(color = Color.White),
        Arrangement.SpaceEvenly,
        Alignment.Top
    ) {
        // The APPTYPE check runs first, so when APPTYPE is 2 the single Quran title wins even if
        // APPTHEME is also 6.
        if (utils.APPTYPE == 2) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Both branches of fontSize and fontWeight yield the same values, so this title is
                // always getNonScaledSp(25) and ExtraBold, drawn in the status bar color on the
                // white row.
                Text(
                    text = mainActivity.resources.getString(R.string.QuranBooks), modifier = Modifier.align(
                        Alignment.Center),
                    color = Color(statuebarColor),
                    fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(25) else getNonScaledSp(25),
                    fontWeight = if (currentPagerState.value == 0) FontWeight.ExtraBold else FontWeight.ExtraBold
                )
            }
        } else if (utils.APPTHEME == 6) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Same layout as the APPTYPE 2 title, but showing only the New Testament label; no
                // tab switching is offered in this case.
                Text(
                    text = mainActivity.resources.getString(R.string.tabrow_newtestament), modifier = Modifier.align(
                        Alignment.Center),
                    color = Color(statuebarColor),
                    fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(25) else getNonScaledSp(25),
                    fontWeight = if (currentPagerState.value == 0) FontWeight.ExtraBold else FontWeight.ExtraBold
                )
            }
        } else {
            // Each tab takes weight(1f), so the two tabs split the width left over after the 2dp
            // divider equally.
            Column(
                modifier = Modifier
                    .clickable(onClick = {
                        scope.launch {
                            // animateScrollToPage is a suspend function, so it must run in a
                            // coroutine; the click lambda launches one in the supplied scope.
                            pagerState.animateScrollToPage(0)
                        }
                    })
                    .weight(1f)
                    .height(60.dp)
                    .background(Color(statuebarColor)),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // On tablets the label is 23 and elsewhere 19, both via getNonScaledSp. It is
                // white on the status bar color.
                Text(
                    text = mainActivity.resources.getString(R.string.tabrow_oldtestament),
                    color = Color.White,
                    fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(23) else getNonScaledSp(
                        19
                    ),
                    fontWeight = if (currentPagerState.value == 0) {
                        FontWeight.ExtraBold
                    } else {
                        FontWeight.Light
                    },
                    textAlign = TextAlign.Center
                )
            }
            // The divider is 2dp wide and 8dp tall. Because the row uses Alignment.Top, it sits at
            // the top between the tabs, and its 3dp top and bottom padding shrink its drawn area.
            Divider(
                modifier = Modifier
                    .width(2.dp)
                    .height(8.dp)
                    .padding(top = 3.dp, bottom = 3.dp)
            )
            // Mirrors the first tab, but scrolls to page 1.
            Column(
                modifier = Modifier
                    .clickable(onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(1)
                        }
                    })
                    .weight(1f)
                    .height(60.dp)
                    .background(Color(statuebarColor)),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = mainActivity.resources.getString(R.string.tabrow_newtestament),
                    color = Color.White,
                    fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(
                        23
                    ) else getNonScaledSp(
                        19
                    ),
                    fontWeight = if (pagerState.currentPage == 1) {
                        FontWeight.ExtraBold
                    } else {
                        FontWeight.Light
                    },
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
