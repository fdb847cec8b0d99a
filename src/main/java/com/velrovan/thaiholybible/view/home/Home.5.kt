/*
 * Draws the header of a book-list popup whose layout depends on shared settings in utils, and
 * reads the dark-mode flag and theme colour from outer state. With theme 8 it shows a coloured
 * title bar with a close arrow, and can add the testament tabs below it through TestamentTopics.
 * Other themes get a two-column tab row instead. That row scrolls pagerState directly and uses
 * currentPagerState to mark the selected page. Every state change is launched in scope and then
 * switched to Dispatchers.Main before it writes bookListPopup or moves the pager.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Top bar of the book list popup: a "Books" title bar for theme 8, otherwise
// the Old / New Testament tab row.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun BookshowpopuptopAppbar(
    mainActivity: MainActivity,
    scope: CoroutineScope,
    tabIndex: Int,
    bookListPopup: MutableTransitionState<Boolean>,
    themeColor: String,
    onClickNewTestament: () -> Unit,
    onClickOldTestament: () -> Unit,
    pagerState: PagerState,
    currentPagerState: State<Int>
) {
    // Only APPTHEME 8 takes this branch. Every other value falls through to the tab row below.
    if (utils.APPTHEME == 8) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar is 60dp tall. In dark mode it is black; otherwise themeColor goes through
            // android.graphics.Color.parseColor, which throws for a string it cannot parse, so
            // callers must pass a valid colour string.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(
                        if (darkmode.value) Color.Black
                        else Color(android.graphics.Color.parseColor(themeColor))
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // This arrow only closes the popup. Setting targetState to false lets the
                // MutableTransitionState run its exit animation, and currentState stays true until
                // that animation settles.
                IconButton(
                    onClick = {
                        scope.launch {
                            // The switch to Dispatchers.Main keeps the state write on the main
                            // thread whichever dispatcher scope uses.
                            withContext(Dispatchers.Main) {
                                bookListPopup.targetState = false
                            }

                        }
                    },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        Icons.Default.KeyboardArrowDown,
                        tint = Color.White,
                        contentDescription = "arrow Down",
                        modifier = Modifier
                            .size(30.dp)
                    )
                }

                // Here the tablet size (20) is smaller than the phone size (25), while the tab-row
                // labels below use 23 on tablets and 18 on phones.
                Text(
                    text = "Books",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(20) else getNonScaledSp(25),
                    fontWeight = FontWeight.ExtraBold,
                )
            }
            // Both gates must pass for tabs to appear under the title: APPTYPE other than 2 and
            // designSixOldTestamentIsEnable equal to 0. Otherwise theme 8 shows only the title
            // bar.
            if (utils.APPTYPE != 2) {
                if (utils.designSixOldTestamentIsEnable == 0) {

                    // In this theme the selected tab comes from tabIndex, and taps go to the two
                    // callbacks rather than to pagerState.
                    TestamentTopics(
                        tabIndex,
                        onClickNewTestament,
                        onClickOldTestament
                    )
                }
            }
        }
    } else {
        // The same two gates apply here. If either fails, nothing is emitted and the popup has no
        // top bar.
        if (utils.APPTYPE != 2) {
            if (utils.designSixOldTestamentIsEnable == 0) {
                // The row is white, 60dp tall and top-aligned, and the selected column is only
                // 55dp. A 5dp white strip therefore shows under the selected tab. For example, on
                // page 0 the Old Testament column is 55dp with the strip beneath it, while New
                // Testament fills all 60dp. Each column's background is a fixed grey in dark mode,
                // or theme.value parsed as a colour otherwise.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(Color.White),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    // TopBar With tabrow
                    Column(
                        modifier = Modifier
                            .clickable {
                                // animateScrollToPage is a suspend call, so the click launches a
                                // coroutine. Once the pager moves, currentPagerState changes and
                                // the heights and font weights recompose.
                                scope.launch {
                                    withContext(Dispatchers.Main) {
                                        pagerState.animateScrollToPage(page = 0)
                                    }
                                }
                            }
                            .weight(1f)
                            .height(if (currentPagerState.value == 0) 55.dp else 60.dp)
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (darkmode.value) "#b3b1b1" else theme.value
                                    )
                                )
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {

                            // The arrow sits at the start of the Old Testament tab, 45dp on
                            // tablets and 30dp on phones. Its own clickable takes the tap, so
                            // tapping it does not also run the column's scroll to page 0.
                            Icon(
                                Icons.Default.KeyboardArrowLeft, tint = Color.White,
                                contentDescription = "arrow Down",
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 3.dp)
                                    .size(if (utils.isTabDevice(mainActivity)) 45.dp else 30.dp)
                                    .clickable {

                                        // Exceptions from the popup state writes are printed and
                                        // swallowed, so the statements after this block still run.
                                        try {
                                            // The branch reads currentState, the settled
                                            // visibility, not the target of any transition already
                                            // running.
                                            if (bookListPopup.currentState) {
                                                scope.launch {
                                                    withContext(Dispatchers.Main) {
                                                        bookListPopup.targetState = false
                                                    }
                                                }
                                            } else {
                                                scope.launch {
                                                    withContext(Dispatchers.Main) {
                                                        bookListPopup.targetState = true
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // This runs on every tap of the arrow, whichever branch
                                        // above was taken.
                                        objectForNavigationHelper = 0
                                        scope.launch {
                                            withContext(Dispatchers.Main) {
                                                bookListPopup.targetState = false
                                            }

                                        }

                                    }
                            )

                            // The label is centred across the full-width box, so the arrow
                            // overlaps the left edge without pushing the text aside. It turns
                            // ExtraBold while page 0 is current.
                            Text(
                                text = mainActivity.resources.getString(R.string.tabrow_oldtestament),
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                color = Color.White,
                                fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(23) else getNonScaledSp(
                                    18
                                ),
                                fontWeight = if (currentPagerState.value == 0) FontWeight.ExtraBold else FontWeight.Medium
                            )
                        }

                    }
                    // Mirrors the first column for page 1, without the arrow, using the same
                    // background rule and the same 55dp/60dp height switch.
                    Column(
                        modifier = Modifier
                            .clickable {
                                scope.launch {
                                    withContext(Dispatchers.Main) {
                                        // Page 1 is the New Testament tab, matching the label
                                        // below.
                                        pagerState.animateScrollToPage(page = 1)
                                    }
                                }
                            }
                            .weight(1f)
                            .height(if (currentPagerState.value == 1) 55.dp else 60.dp)
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (darkmode.value) "#b3b1b1" else theme.value
                                    )
                                )
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The label is the column's only content. Its weight switches to ExtraBold
                        // when currentPagerState reads 1.
                        Text(
                            text = mainActivity.resources.getString(R.string.tabrow_newtestament),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(23) else getNonScaledSp(
                                18
                            ),
                            fontWeight = if (currentPagerState.value == 1) FontWeight.ExtraBold else FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}
