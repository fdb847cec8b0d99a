/*
 * Renders one entry of the home menu as a 70 dp tappable row with an icon, a bold title and, for
 * entries with a sub-list, an arrow button, followed by a rounded card of sub-items while the
 * entry is open. A tap on the row branches on MainMenuId. Some ids start a coroutine in
 * insidescope that scrolls or navigates through themefiveLazyRowstate and navController, two
 * navigate at once, and three toggle the shared expand value. expand holds the id of the single
 * open entry, or -1 when none is open, so opening one entry closes whichever was open before.
 * Sub-item taps go to ThemefiveItemAction along with the pager, popup, status-bar and font state;
 * this function only passes that state through and never reads it.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.ui.theme.dropdowncolor
import com.velrovan.thaiholybible.view.SettingEntitys
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Draws one main menu entry with its expandable sub-list and runs the action of a tapped entry.
@Composable
fun themefiveLazyColumnContent(mainActivity: MainActivity, item: NavBarSubList,
                               insidescope: CoroutineScope, navController: NavHostController,themefiveLazyRowstate: LazyListState,pagerState: PagerState,theme_statusbar: MutableState<Int>,fonterFamily: MutableState<FontFamily>,bookListPopup: MutableTransitionState<Boolean>) {
    // animateContentSize animates the height change when the sub-item card appears or disappears;
    // the finished listener is empty, so nothing runs when the animation ends.
    Column(
        modifier = Modifier.animateContentSize(finishedListener = { initialValue, targetValue -> }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the icon-and-title Row with the optional arrow button, and the button
        // sits on top at the end. Its clickable covers the whole 70 dp row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    when (item.MainMenuId) {
                        1 -> {

                            // The try only covers starting the coroutine; an exception thrown
                            // inside the action is not caught here because launch returns before
                            // the action runs.
                            try {
                                insidescope.launch {
                                    themefiveLazyColumnScroll1(themefiveLazyRowstate)

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        2 -> {
                            // The three branches reduce to "close if this entry is open, otherwise
                            // open it". For example, if expand.value is 6 and entry 2 is tapped,
                            // the else sets it to 2 and entry 6's card disappears. A second tap on
                            // 2 takes the middle branch and sets -1.
                            if (expand.value == -1) {
                                expand.value = item.MainMenuId
                            } else if (expand.value == item.MainMenuId) {
                                expand.value = -1
                            } else {
                                expand.value = item.MainMenuId
                            }
                        }
                        3 -> {
                            // Ids 1, 3 and 4 only run a scroll helper on the row state and never
                            // use navController.
                            insidescope.launch {
                                themefiveLazyColumnScroll2(themefiveLazyRowstate)
                            }
                        }
                        4 -> {
                            insidescope.launch {
                                themefiveLazyColumnScroll3(themefiveLazyRowstate)
                            }
                        }

                        // From here on, most ids hand navController and the row state to a helper
                        // inside the launched coroutine. The helper therefore runs after this
                        // click handler has already returned.
                        5 -> {
                            insidescope.launch {
                            themefiveLazyColumnMiracleHome(navController,themefiveLazyRowstate)
                            }
                        }
                        // Same toggle as id 2. Because both ids write the one shared expand value,
                        // opening 6 closes 2 and the reverse.
                        6 -> {
                            if (expand.value == -1) {
                                expand.value = item.MainMenuId
                            } else if (expand.value == item.MainMenuId) {
                                expand.value = -1
                            } else {
                                expand.value = item.MainMenuId
                            }
                        }
                        7 -> {
                            // utils.res is cleared before the coroutine starts, so the action
                            // always runs with it set to false.
                            utils.res = false
                            insidescope.launch {
                                themefiveVideoCategoryNavigation(navController,themefiveLazyRowstate)
                            }
                        }
                        8 -> {
                            insidescope.launch {
                             themefiveMyLibraryNavigation(navController,themefiveLazyRowstate)
                            }
                        }
                        9 -> {
                            insidescope.launch {
                                themefiveDailyVerseNavigation(navController,themefiveLazyRowstate)
                            }
                        }
                        10 -> {
                            insidescope.launch {
                                themefiveCalendarNavigation(navController,themefiveLazyRowstate)
                            }
                        }
                        // Same toggle again, applied to id 11.
                        11 -> {
                            if (expand.value == -1) {
                                expand.value = item.MainMenuId
                            } else if (expand.value == item.MainMenuId) {
                                expand.value = -1
                            } else {
                                expand.value = item.MainMenuId
                            }
                        }
                        12 -> {
                            insidescope.launch {
                              // Only this branch passes mainActivity to its helper together with
                              // navController and the row state.
                              themefiveLazyColumnInternetCheck(mainActivity,navController,themefiveLazyRowstate)

                            }
                        }
                        13 -> {
                            insidescope.launch {
                                themefiveLazyColumnRateUs(themefiveLazyRowstate)

                            }

                        }
                        // The share text is built synchronously, before the coroutine starts. The
                        // launched helper receives the finished string.
                        14 -> {
                            // The text is four parts joined in order: the about-us string (the
                            // default variant when utils.APPTYPE is 1, the quran variant for any
                            // other value), the URL from Development().getShareUrl(), the package
                            // name literal, and the second about-us string. No separators are
                            // added, so any spacing must already be in the resources or the URL.
                            val shareBody: String =
                                mainActivity.resources.getString(if (utils.APPTYPE == 1) R.string.about_us_content else R.string.about_us_content_quran) + Development().getShareUrl() + "com.velrovan.thaiholybible" + mainActivity.resources.getString(R.string.about_us_content_two)
                            insidescope.launch {
                                themefiveLazyColumnShare(themefiveLazyRowstate,mainActivity,shareBody)
                            }
                        }
                        15 -> {
                            insidescope.launch {
                             themefiveLazyColumnAboutUs(navController,themefiveLazyRowstate)

                            }

                        }
                        // Ids 16 and 18 call navigate directly inside the click handler. They use
                        // no coroutine and do not pass the row state.
                        16 -> {
                            navController.navigate(route = Screen.bibleStoryHomeScreen.route)
                        }
                        // Id 24 uses the same launched-helper pattern as the other navigation
                        // entries.
                        24 -> {
                            insidescope.launch {
                             themefiveLazyColumnReadingPlans(navController,themefiveLazyRowstate)
                            }
                        }
                        18 -> navController.navigate(route = Screen.description_page.route)
                    }
                })
                .height(70.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // fillMaxHeight gives the Row the Box's 70 dp height, so CenterVertically centres the
            // icon and title in that height.
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Card(
                    modifier = Modifier.size(40.dp),
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp
                ) {
                    // FillBounds stretches MainMenuImage to the 40 dp square without keeping its
                    // aspect ratio. A null contentDescription leaves the image undescribed for
                    // accessibility services.
                    Image(
                        painter = painterResource(id = item.MainMenuImage),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                }
                // Padding of 10 dp on every side of an empty Spacer makes a 20 dp gap between the
                // icon and the title.
                Spacer(modifier = Modifier.padding(10.dp))
                // The title colour follows darkmode.value. The font family is built from
                // R.font.regular, and the size comes from the same utils.default_fontSize that the
                // sub-item rows use.
                Text(
                    text = item.MainMenuName,
                    color = if (darkmode.value) Color.White else Color.Black,
                    fontSize = getNonScaledSp(utils.default_fontSize),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
            // The arrow appears only when isHaveSubList is true. It is not tied to ids 2, 6 or 11,
            // so its presence and the row's tap action are independent of each other.
            if (item.isHaveSubList) {
                // The button handles its own tap with the same toggle. For an entry whose id is
                // not 2, 6 or 11, this arrow is the only control in this function that opens its
                // sub-list.
                IconButton(
                    onClick = {
                        if (expand.value == -1) {
                            expand.value = item.MainMenuId
                        } else if (expand.value == item.MainMenuId) {
                            expand.value = -1
                        } else {
                            expand.value = item.MainMenuId
                        }
                    },
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    // The arrow points up while this entry is the open one and down otherwise, so
                    // it flips whenever expand.value changes to or from this id.
                    Icon(
                        imageVector = if (expand.value == item.MainMenuId) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        tint = if (darkmode.value) Color.White else Color.Black
                    )
                }
            }
        }
        // The card is composed only while expand.value equals this entry's id. At most one entry's
        // sub-list is shown at a time.
        if (expand.value == item.MainMenuId) {
            // SubList is read on each composition of the open card. An empty list yields an empty
            // rounded card that shows only its 13 dp top and bottom padding.
            val subList: List<SettingEntitys> = item.SubList
            Card(
                modifier = Modifier.padding(
                    start = 40.dp,
                    top = 13.dp,
                    end = 8.dp,
                    bottom = 13.dp
                ),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = dropdowncolor
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each sub-entry passes its index and the whole list to ThemefiveItemAction and
                    // ThemefiveItemIcon, so the index must stay valid for subList while the row is
                    // shown.
                    for (i in subList.indices) {
                        // Each sub-row is 70 dp high with 4 dp end padding. On every tap,
                        // ThemefiveItemAction builds a function from the list, the index and the
                        // passed-through state, and the trailing () calls it immediately, so
                        // nothing is kept between taps.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 4.dp)
                                .clickable(onClick = {
                                    ThemefiveItemAction(
                                        subList,
                                        i,
                                        insidescope,
                                        navController,
                                        themefiveLazyRowstate,
                                        pagerState,
                                        bookListPopup,
                                        mainActivity,
                                        theme_statusbar,
                                        fonterFamily
                                    )()
                                })
                                .height(70.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // align CenterStart places the Row at the start of the sub-row Box.
                            // fillMaxHeight lets CenterVertically centre its children in the 70
                            // dp.
                            Row(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .align(Alignment.CenterStart),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // Padding of 8 dp on an empty Spacer gives a 16 dp indent before
                                // the icon, added inside the card's 40 dp start padding.
                                Spacer(modifier = Modifier.padding(8.dp))
                                Card(
                                    modifier = Modifier.size(40.dp),
                                    backgroundColor = Color.Transparent,
                                    elevation = 0.dp
                                ) {
                                    // ThemefiveItemIcon(subList, i) is also invoked at once with
                                    // (). What it produces fills the 40 dp transparent card.
                                    ThemefiveItemIcon(subList,i)()
                                }
                                Spacer(modifier = Modifier.padding(10.dp))
                                // Unlike the header title, no colour or font family is set here,
                                // so darkmode.value does not change the sub-item text in this
                                // function. subList[i] relies on i coming from subList.indices in
                                // the same pass.
                                Text(
                                    text = subList[i].name,
                                    fontSize = getNonScaledSp(utils.default_fontSize),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
