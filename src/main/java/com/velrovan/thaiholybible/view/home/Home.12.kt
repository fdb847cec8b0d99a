/*
 * Builds the side drawer for the fifth theme as a composable. It collects menu state from the
 * given StateFlow, asks for the menu through `loadMenu` once, and renders a fixed-width panel with
 * the theme's top bar above a lazy list. While the state reports loading, the list shows shimmer
 * placeholders. Otherwise it shows one row per menu item: the name, two coloured badges and an
 * optional English button. Colours and fonts also read `darkmode`, `drawerMenuEarth`,
 * `selectedcolorAll` and `num.spinnerselectedItem`, which are not parameters, so changes to them
 * recompose rows along with the flow.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Side drawer for the fifth theme: the top bar above a lazily loaded menu list.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun drawercontentThemefive(
    mainActivity: MainActivity,
    navController: NavHostController,
    theme_statusbar: MutableState<Int>,
    fonterFamily: MutableState<FontFamily>,
    pagerState: PagerState,
    themefiveLazyRowstate: LazyListState,
    themefiveLazyColumstate: LazyListState,
    insidescope: CoroutineScope,
    bookListPopup: MutableTransitionState<Boolean>,
    _navBarMenuList: StateFlow<NavBarMenuListState>,
    loadMenu: () -> Unit,
) {

    // Collection follows the lifecycle, so the drawer stops collecting while the owner is below
    // STARTED. Each new state object recomposes the whole list, because `getData` is read for both
    // the loading flag and the items.
    val getData by _navBarMenuList.collectAsStateWithLifecycle()

    // Runs once when this drawer enters composition, not on each recomposition, so collected
    // state changes do not trigger another load request.
    LaunchedEffect(Unit) {
        // This function only reads `_navBarMenuList` and never writes to it. Any change to
        // `loading` or `menuList` must therefore arrive through that flow.
        loadMenu()
    }

    // Tablets get the narrower panel, 260dp against 270dp on phones. The corner radii go
    // top-start, top-end, bottom-end, bottom-start, so only the right-hand corners are rounded.
    // The clip comes before the background so the white fill follows that shape.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(if (utils.isTabDevice(mainActivity)) 260.dp else 270.dp)
            .clip(RoundedCornerShape(0.dp, 15.dp, 15.dp, 0.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The top bar gets the same coroutine scope and its own row state. It sits above the
            // list and does not scroll with it.
            themeFive_darwerTopAppBar(mainActivity, insidescope, themefiveLazyRowstate)

            // The background comes before the padding, so the dark or white fill also covers the
            // 10dp and 5dp side insets. The caller owns `themefiveLazyColumstate`, so the scroll
            // position outlives this composable.
            LazyColumn(
                Modifier
                    .background(
                        color = if (darkmode.value) Color(
                            android.graphics.Color.parseColor("#454545")
                        ) else Color.White
                    )
                    .padding(start = 10.dp, end = 5.dp),
                state = themefiveLazyColumstate
            ) {
                // The loading flag takes precedence over the list. While it is true, `menuList` is
                // not shown even if it already holds entries.
                if (getData.loading) {
                    // Placeholder rows while the menu is loading
                    items(10) {
                        // The row count is fixed at ten, whatever length the real menu turns out
                        // to have.
                        Shimmer_progressMenuLayout()
                    }
                } else {
                    // No key is given, so rows are identified by their position in `menuList`.
                    items(items = getData.menuList) { item ->

                        Row(
                            Modifier
                                .height(45.dp)
                                .clickable {
                                    insidescope.launch {
                                        kotlinx.coroutines.delay(1000)
                                    }
                                }
                                .background(
                                    color = if (drawerMenuEarth) {
                                        // Dark mode always wins with #454545. In light mode the
                                        // highlight colour is used only when `drawerMenuEarth` is
                                        // on and the name is a String. For example, a light-mode
                                        // row named "Genesis" with `drawerMenuEarth` true gets
                                        // `selectedcolorAll.value`.
                                        if (darkmode.value) Color(
                                            android.graphics.Color.parseColor("#454545")
                                        ) else {
                                            // The test is true exactly when `item.name` holds a
                                            // String. A null name falls through to `else` and the
                                            // row stays white.
                                            if (when (item.name) {
                                                    is String -> {
                                                        true
                                                    }

                                                    else -> false
                                                }
                                            ) selectedcolorAll.value else Color.White
                                        }
                                    } else {
                                        // With `drawerMenuEarth` off, no row is highlighted in
                                        // either mode.
                                        if (darkmode.value) Color(
                                            android.graphics.Color.parseColor("#454545")
                                        ) else {
                                            Color.White
                                        }
                                    }
                                )
                                .padding(start = 10.dp, end = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {

                            // `toString()` on a null name yields the text "null" rather than
                            // throwing. The size steps down from 21sp on large tablets to 19sp on
                            // other tablets and 16sp on phones.
                            Text(
                                text = item.name.toString(),
                                fontSize = if (utils.isTabDevice(mainActivity)) {
                                    if (utils.isLargeTablet(mainActivity)) 21.sp
                                    else 19.sp
                                } else 16.sp,
                                fontFamily = if (when (item.name) {
                                        is String -> {
                                            // The special font is used only when the name is a
                                            // String and the spinner flag is true. Both conditions
                                            // are evaluated again on each recomposition.
                                            num.spinnerselectedItem.value
                                        }

                                        else -> false
                                    }
                                ) {
                                    item.name.toString().fontfamily_akkpun()
                                } else {
                                    // This is the fallback whenever the spinner flag is false or
                                    // the name is not a String.
                                    fontFamily(fonterFamily.value)
                                },
                                color = if (darkmode.value) Color(
                                    android.graphics.Color.parseColor("#BACFD9")
                                ) else Color.DarkGray,
                                lineHeight = 24.sp,

                                )

                            // This spacer puts a fixed 10dp gap between the name and the first
                            // badge.
                            Spacer(modifier = Modifier.width(10.dp))
                            // `leftaboveBox` must be non-null, or `!!` throws here and the
                            // composition fails. After this check, the later uses compile without
                            // `!!`. Prefix matching is case-sensitive: "ABC..." is bright green,
                            // "abc..." is dark green, and anything else, such as "Abc...", is
                            // blue.
                            Box(
                                modifier = Modifier
                                    .padding(start = 0.dp, end = 5.dp, top = 5.dp, bottom = 5.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(
                                        if (item.leftaboveBox!!.startsWith("ABC")) Color(
                                            android.graphics.Color.parseColor(
                                                "#29E717"
                                            )
                                        )
                                        else if (item.leftaboveBox.startsWith("abc")) Color(
                                            android.graphics.Color.parseColor(
                                                "#0C962F"
                                            )
                                        )
                                        else Color.Blue
                                    ),
                            ) {
                                // Badge text steps from 10sp on large tablets to 8sp on other
                                // tablets and 6sp on phones. `maxLines` of 1 keeps a long label
                                // from growing the 45dp row.
                                Text(
                                    text = item.leftaboveBox,
                                    fontSize = if (utils.isTabDevice(mainActivity)) {
                                        if (utils.isLargeTablet(mainActivity)) 10.sp
                                        else 8.sp
                                    } else 6.sp,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 1,
                                    modifier = Modifier.padding(0.dp)
                                )
                            }


                            // The right badge follows the same rules as the left one.
                            // `rightaboveBox` must also be non-null for the `!!` to pass.
                            Box(
                                modifier = Modifier
                                    .padding(start = 0.dp, end = 5.dp, top = 5.dp, bottom = 5.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(
                                        if (item.rightaboveBox!!.startsWith("ABC")) Color(
                                            android.graphics.Color.parseColor(
                                                "#29E717"
                                            )
                                        )
                                        else if (item.rightaboveBox.startsWith("abc")) Color(
                                            android.graphics.Color.parseColor(
                                                "#0C962F"
                                            )
                                        )
                                        else Color.Blue
                                    ),
                            ) {
                                Text(
                                    text = item.rightaboveBox,
                                    fontSize = if (utils.isTabDevice(mainActivity)) {
                                        if (utils.isLargeTablet(mainActivity)) 10.sp
                                        else 8.sp
                                    } else 6.sp,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 1,
                                    modifier = Modifier.padding(0.dp)
                                )
                            }
                            // The weighted spacer takes all remaining width, which pushes the
                            // English button to the row's end edge.
                            Spacer(modifier = Modifier.weight(1f))
                            // This is the inverse of the font test above. A row shows the English
                            // button exactly when it does not use the special font, for example
                            // when the spinner flag is false.
                            if (!when (item.name) {
                                    is String -> {
                                        num.spinnerselectedItem.value
                                    }

                                    else -> false
                                }
                            ) {
                                utils.Button_English()
                            }

                        }
                    }
                }

            }

        }
    }
}
