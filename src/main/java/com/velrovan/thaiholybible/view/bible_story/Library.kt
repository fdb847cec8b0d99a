/*
 * Builds a two-tab library screen. A pager shows a Favourites page and a Read List page, and each
 * page asks the activity-scoped question-page view model for its rows. Each page shows either a
 * lazy list of those rows or an empty-state panel with an image and a message. The tab row's
 * indicator follows the pager through a custom modifier that interpolates between tab positions
 * while swiping. The on-screen back arrow and the system back button both clear catapicall before
 * navigating back.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import androidx.compose.material.TabPosition
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Page the pager opens on (0 is Favourites, 1 is Read List); it is read only when
 * rememberPagerState first creates the state, so a later change does not move an already shown
 * pager.
 */
var readlist: Int = 0
/**
 * Set to false on both back paths of this screen before navigating away.
 */
var catapicall:Boolean = false
var insertCatApicall: Boolean = false
var cat_update_call: Boolean = false
/**
 * The pager state drives the tab selection, the indicator position and the visible page, so a tab
 * click and a swipe both update all three.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun biblestory_mylibrary(mainActivity: MainActivity, navHostController: NavHostController) {
    // Tab clicks need this scope because animateScrollToPage is a suspend call and cannot run
    // directly in onClick.
    var coroutineScope = rememberCoroutineScope()
    var pagerState = rememberPagerState(initialPage = readlist)
    val list = listOf("Favourites", "Read List ")
    val context = LocalContext.current
    // The dark flag is read from shared preferences once and then remembered, so a toggle made
    // elsewhere is not picked up until this screen leaves composition.
    val darkSwitchState = remember { mutableStateOf(utils.sharedHelper.getBoolean(context, utils.dark)) }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(if (darkSwitchState.value) Color.Black else Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The title Box overlays the back arrow at the start and the title at the centre, so the
        // title stays centred whatever the arrow's width.
        TopAppBar(
            title =
            { Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

                Icon(
                    Icons.Filled.ArrowBack,
                    "backIcon",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .noRippleClickable {
                            // Cleared before navigateBack so the flag is already reset when the
                            // previous destination composes.
                            catapicall = false
                            navigateBack(navHostController)
                        },
                    tint = Color.White
                )
                Text("Library",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White, fontSize = getNonScaledSp(utils.home_heading)
                )
            } },
            modifier = Modifier.clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            ),
            backgroundColor = if (darkSwitchState.value) Color.DarkGray else Color(
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(mainActivity, utils.theme)
                )
            ),
        )

        // The 20dp end padding wraps the offset modifier, so the indicator is laid out inside the
        // row minus 20dp at its end.
        TabRow(
            indicator = {
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 20.dp,
                            bottom = 0.dp
                        )
                        .pagerTabIndicatorOffset(
                            pagerState = pagerState,
                            tabPositions = it
                        ),
                    height = (5).dp,
                    color = if (darkSwitchState.value) Color.White else Color(
                        android.graphics.Color.parseColor(
                         utils.sharedHelper.getString(mainActivity, utils.theme)
                        )
                    )
                )
            },
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = if (darkSwitchState.value) Color.DarkGray else Color.White,
            tabs = {
                list.forEachIndexed { index, text ->
                    Tab(
                        selected = pagerState.currentPage != -1,
                        onClick = {
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = {
                            Text(
                                text = text,
                                color = if (darkSwitchState.value) Color.White else Color.Black
                            )
                        }
                    )
                }
            })

        // The count comes from the two tab labels, and the when has no else branch, so any page
        // index other than 0 or 1 would render nothing.
        HorizontalPager(count = list.size, state = pagerState) { page ->
            when (page) {
                0 -> Favorites(navHostController, mainActivity)
                1 -> Readlist(navHostController, mainActivity)
            }
        }
    }

    // Gives the system back button the same behaviour as the arrow in the top bar.
    BackHandler {
        catapicall = false
        navigateBack(navHostController)
    }
}


/**
 * Shows the favourite rows through mark7 with the tag "1", or NoFavoriteAdded when the query
 * returns null or an empty list.
 */
@Composable
fun Favorites(navHostController: NavHostController, mainActivity: MainActivity) {

    var context = LocalContext.current
    var mCheckedState =
        remember { mutableStateOf(utils.sharedHelper.getBoolean(context, utils.dark)) }

    // Scoping the provider to the activity returns the same view model instance that Readlist
    // uses.
    var dbviewmodel = ViewModelProvider(mainActivity).get(dbviewmodel_question_page::class.java)
    // The query runs during composition, so it runs again on every recomposition of Favorites.
    var questionname = dbviewmodel.selectfavorite()

    if (!questionname.isNullOrEmpty()) {
        mark7(
            questionname.size,
            mCheckedState,
            mainActivity,
            navHostController,
            questionname,
            "1"
        )
    } else {
            NoFavoriteAdded(mainActivity)
    }
}

/**
 * Lays out listSize rows, and each row is built from the row index, the shared dark state, the tag
 * and the full list; both callers pass the list's own size, so every index is valid.
 */
@Composable
fun mark7(
    listSize: Int,
    mCheckedState: MutableState<Boolean>,
    mainActivity: MainActivity,
    navHostController: NavHostController,
    questionname: List<questionpage>,
    favmarkval: String
) {
    LazyColumn(modifier = Modifier.fillMaxSize().padding(start = 6.dp, end = 6.dp)) {
        // items(listSize) hands each row its index from 0 to listSize - 1, and only the rows on
        // screen are composed.
        items(listSize) { count ->
            with(Mark7ItemContent(mCheckedState, favmarkval, navHostController, questionname)) { invoke(count) }
        }
    }
}

/**
 * Works like Favorites but queries selectmarkasread and passes the tag "0", building its own
 * remembered dark state instead of receiving one.
 */
@Composable
fun Readlist(navHostController: NavHostController, mainActivity: MainActivity) {
    var dbviewmodel = ViewModelProvider(mainActivity).get(dbviewmodel_question_page::class.java)
    var questionname = dbviewmodel.selectmarkasread()
    val context = LocalContext.current
    val darkSwitchState = remember { mutableStateOf(utils.sharedHelper.getBoolean(context, utils.dark)) }
    if (!questionname.isNullOrEmpty()) {
        mark7(
            questionname.size, darkSwitchState,
            mainActivity, navHostController, questionname, "0"
        )
    } else{
        NoMarkAsRead(mainActivity)
    }
}

/**
 * Reads the dark flag on every composition without remember, so this panel follows the stored
 * setting each time it recomposes.
 */
@Composable
fun NoFavoriteAdded(mainActivity: MainActivity){
    val context = mainActivity as Context
    val isDarkMode = utils.sharedHelper.getBoolean(context, utils.dark)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = if (isDarkMode) Color.Black else Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = "nofav",
            modifier = Modifier.size(150.dp))

        Text(
            text = "No items in Favourites",
            color = if (isDarkMode) Color.White else Color.Black, fontSize = getNonScaledSp(
                utils.home_heading
            )
        )
    }

}

/**
 * Empty-state panel for the Read List page, laid out like NoFavoriteAdded with its own text and
 * content description.
 */
@Composable
fun NoMarkAsRead(mainActivity: MainActivity){
    val context = mainActivity as Context
    val isDarkMode = utils.sharedHelper.getBoolean(context, utils.dark)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = if (isDarkMode) Color.Black else Color.White)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "nomark",
                modifier = Modifier.size(150.dp))

            Text(
                text = "No items in Read list",
                color = if (isDarkMode) Color.White else Color.Black, fontSize = getNonScaledSp(
                    utils.home_heading
                )
            )
        }

}
/**
 * Moves and resizes the indicator between the current tab and the target tab by the swipe
 * fraction; for example, currentPage 0, targetPage 1 and offset 0.4 with tabs at 0dp and 180dp,
 * each 180dp wide, give an offset of 72dp and a width of 180dp.
 */
@ExperimentalPagerApi
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
): Modifier = composed {
    // If there are no pages, nothing to show
    if (pagerState.pageCount == 0) {
        // With no pages there is no tab to follow, so the modifier is returned unchanged.
        return@composed this
    }

    // minOf clamps the page index to the last tab, so a pager with more pages than tabs still
    // picks a valid tab.
    val currentTabPosition = tabPositions[minOf(tabPositions.lastIndex, pagerState.currentPage)]
    // getOrNull yields null when the target page has no tab, which falls back to the current tab's
    // position.
    val targetPage = tabPositions.getOrNull(pagerState.targetPage)

    val indicatorOffset = if (targetPage != null) {
        // Calculate the progress of the indicator's offset, based on a target page
        // and the current page offset
        val targetDistance = (pagerState.targetPage - pagerState.currentPage).absoluteValue
        // max(targetDistance, 1) avoids dividing by zero when the target equals the current page;
        // the result is then simply the absolute page offset.
        val fraction = (pagerState.currentPageOffset / max(targetDistance, 1)).absoluteValue

        lerp(
            currentTabPosition.left, targetPage.left, fraction
        )
    } else {
        // If there is no specified target page, just align the indicator
        // with the current page position
        currentTabPosition.left
    }

    val indicatorWidth = if (targetPage != null) {
        // Calculate the progress of the indicator's width, based on a target page
        // and the current page offset
        val targetDistance = (pagerState.targetPage - pagerState.currentPage).absoluteValue
        val fraction = (pagerState.currentPageOffset / max(targetDistance, 1)).absoluteValue

        lerp(
            currentTabPosition.width, targetPage.width, fraction
        ).absoluteValue
    } else {
        // If there is no specified target page, just align the indicator
        // with the current page position
        currentTabPosition.width
    }

    // Now draw the indicator with the calculated offset and width
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(indicatorWidth)
}

/**
 * Private helper that gives the width calculation above an absolute value for Dp.
 */
private inline val Dp.absoluteValue: Dp
    get() = value.absoluteValue.dp
