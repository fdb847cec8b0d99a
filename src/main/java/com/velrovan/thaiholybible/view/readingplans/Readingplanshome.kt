/*
 * Draws the reading plans home screen and drives its two-step network load. On first entry with
 * internet, getplandayListbydate fetches plans, stores the complete ones through the plan-details
 * view model and collects their ids. Its callback moves the shared stage from 0 to 1, and the next
 * recomposition then starts readingPlanCategoryListApiCall, whose callback moves the stage to 2. A
 * spinner shows during stages 0 and 1. After that, a lazy list shows the duration filter buttons,
 * up to six plans and a category grid, all laid out with the gridItems helpers. Top-level
 * variables keep the stage, the collected ids and the scroll state across visits, so coming back
 * to the screen reuses them instead of fetching again.
 */
package com.velrovan.thaiholybible.view.readingplans

import com.velrovan.thaiholybible.model.plandurations
import android.content.Context
import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingbible_category
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingBiblecategory_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readplan_planDetails_viewmodel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Process-wide guard for the plan fetch. readingplanshome starts the fetch only while this is 0
 * and increments it right after. Later recompositions and later visits therefore do not fetch
 * again unless something sets it back to 0.
 */
var ApiCallStopOnce_dayPlan = 0
/**
 * Incremented by readingplanshome each time it starts readingPlanCategoryListApiCall on stage 1.
 */
var ApiCallStopOnce_dayPlan_for_Category = 0

var planDesc = ""
var planImage = ""
var planName = ""
var plandayCount = ""

var readingPlansIndex = 0

var categoryId = "0"
var category_name = ""

/**
 * Scroll state of the main plan and category list, held at top level so its position outlives the
 * composable. readingplanshome creates it on its first composition, and on every later visit while
 * the process lives it reuses it.
 */
lateinit var readingplanhomescreenLazyListState: LazyListState
/**
 * 0 makes the next composition of readingplanshome create a fresh scroll state at the top. It is
 * set to 1 right after the state is created, so later compositions keep the existing one.
 */
var readingplanhomescreenLazyListStatereinitialize = 0

/**
 * Backed by snapshot state, so any composable that reads planSiteLink or planId recomposes when it
 * changes.
 */
var planSiteLink by mutableStateOf("")
var planId by mutableStateOf("")
var planPublisherDetails = ""
var planPublisherName = ""

/**
 * Choices for the duration buttons. Each pairs a label with the id copied into plans_of_days when
 * tapped. Id "0" makes the screen show readingPlan_Details_List. Any other id shows the list from
 * readingPlanDay_count for that id.
 */
var plandurations = listOf(
    plandurations("All plans", "0"),
    plandurations("1 week", "7"),
    plandurations("15 days plan", "15"),
    plandurations("25 days plan", "30"),
    plandurations("1 year Plan", "365")
)
/**
 * Category ids from every successful category response, appended in response order.
 * getcurrentApidatas reads it to choose which stored categories the online grid shows.
 */
var listofCategoryId = arrayListOf<String>()
/**
 * Plan ids appended by getplandayListbydate for every plan in a response, whether or not that plan
 * was stored. Both plan lists on the screen are looked up from it, and the plan grid stays hidden
 * while it is empty.
 */
var listofplanIdbyday = arrayListOf<String>()

/**
 * Load stage shared by the screen and both callbacks: -1 before any callback has run, 1 after the
 * plan fetch ends, 2 after the category fetch ends. readingplanshome seeds its loader state from
 * it. Example: opened offline, it stays -1, the loader starts at -1, and the screen skips the
 * spinner and shows stored categories.
 */
var categoryListRefreser = -1


/**
 * Rebuilds the whole screen on each recomposition. It reads settings and activity-scoped view
 * models and starts the stage-driven fetches. It then draws a Box holding the top bar and either
 * the spinner or the list, lays the plan-status bar over the bottom edge, and installs a back
 * handler that picks its target by app theme.
 */
@Composable
fun readingplanshome(mainActivity: MainActivity,navController: NavHostController) {


    // rememberLazyListState is reached only on this branch. After the first composition the stored
    // object is reused, so the list keeps its scroll offset between visits.
    if (!::readingplanhomescreenLazyListState.isInitialized || readingplanhomescreenLazyListStatereinitialize==0){
        readingplanhomescreenLazyListState= rememberLazyListState(0,0)
        readingplanhomescreenLazyListStatereinitialize=1}

    // MainActivity serves as the Context for preferences, resources and the internet check, and as
    // the owner for ViewModelProvider. Every get therefore returns the same activity-scoped
    // instance that the callbacks below also use.
    val context: Context = mainActivity
    val tabvalue = utils.isTabDevice(context)
    // Eight card backgrounds, each the tablet or phone variant chosen by isTabDevice. The category
    // grids take them in turn, so a ninth category reuses the first image.
    val bgList = listOf<Int>(
            when (tabvalue) {
                false -> R.drawable.mobile_bg_1
                true -> R.drawable.tab_bg_1
            },
            when (tabvalue) {
                false -> R.drawable.mobile_bg_2
                true -> R.drawable.tab_bg_2
            },
            when (tabvalue) {
                false -> R.drawable.mobile_bg_3
                true -> R.drawable.tab_bg_3
            },
            when (tabvalue) {
                false -> R.drawable.mobile_bg_4
                true -> R.drawable.tab_bg_4
            }, when (tabvalue) {
                false -> R.drawable.mobile_bg_5
                true -> R.drawable.tab_bg_5
            }, when (tabvalue) {
                false -> R.drawable.mobile_bg_6
                true -> R.drawable.tab_bg_6
            }, when (tabvalue) {
                false -> R.drawable.mobile_bg_7
                true -> R.drawable.tab_bg_7
            }, when (tabvalue) {
                false -> R.drawable.mobile_bg_8
                true -> R.drawable.tab_bg_8
            }
        )

    // Selected duration id, starting at "0" for all plans. Changing it recomposes the screen,
    // which calls readingPlanDay_count again with the new id and the collected plan ids.
    val plans_of_days = remember { mutableStateOf("0") }
    // Status view model, read at the bottom for allplan; that list decides whether the bottom tab
    // bar is drawn.
    val readingPlan_daysdetailsandstatusObj =
        ViewModelProvider(mainActivity).get(readingplans_daysdetails_and_status_viewmodel::class.java)


    // Checked once when the composable enters composition and then remembered. A connection change
    // while the screen is shown does not switch between the online and offline layouts until the
    // screen is composed anew.
    val isInternet = remember {
        mutableStateOf(
            checkForInternet(
                context
            )
        )
    }

    // Plan-details view model: supplies both plan lists shown here, and getplandayListbydate uses
    // it to store fetched plans.
    val readingPlanDetailsObj =
        ViewModelProvider(mainActivity).get(readplan_planDetails_viewmodel::class.java)
    // Category view model: gives every stored category for the offline grid and the id-filtered
    // set for the online grid.
    val readingPlanCategoryViewModelObj =
        ViewModelProvider(mainActivity).get(readingBiblecategory_viewmodel::class.java)

    //UseFull for Ui - Start
    val readingPlanDayCountList =
        readingPlanDetailsObj.readingPlanDay_count(plans_of_days.value, listofplanIdbyday)

    // planstate scrolls only the row of duration buttons. scope runs the scroll-to-top animation
    // launched when a button is tapped, since animateScrollToItem must run in a coroutine.
    val planstate = rememberLazyListState(0, 0)
    val scope = rememberCoroutineScope()
    //UseFull for Ui - Ends

    val playdurationclickaction = remember { mutableStateOf(0) }


    // Stage as Compose state, seeded from the global so a revisit after both fetches starts at 2
    // and goes straight to the list. The callbacks write both this state and, mostly, the global.
    val loadercategoryList = remember {
        mutableStateOf(categoryListRefreser)
    }

    var readingPlanCategoryList =
        readingPlanCategoryViewModelObj.allreadingBibleCategory

    // Stored plans matching the collected ids. On the online path this is read again while the
    // list is built, so the grid shows what the callback has saved since.
    var readingPlan_Details_List =
        readingPlanDetailsObj.currentUpdatedPlanfromApi(listofplanIdbyday)

    // Theme color for the top bar, the selected duration button and the highlighted bottom tab:
    // black in dark mode, else the stored theme hex, else the built-in default hex.
    // Color.parseColor throws IllegalArgumentException on a malformed string.
    var parseColor = 0
    if (utils.sharedHelper.getBoolean(context, utils.dark)) {
        parseColor = Color.parseColor("#000000")
    } else {
        if (!utils.sharedHelper.getString(context, utils.theme).isNullOrEmpty()) {
            parseColor = Color.parseColor(utils.sharedHelper.getString(context, utils.theme))
        } else {
            parseColor = Color.parseColor("#3e54af")
        }
    }

    // On first entry with internet, stage 0 shows the spinner before the plan fetch starts.
    // Offline, the guard stays 0, so a later entry with internet still fetches.
    if (ApiCallStopOnce_dayPlan == 0) {
        if (isInternet.value) {
            loadercategoryList.value=0
            getplandayListbydate(mainActivity, plans_of_days,loadercategoryList)
            ApiCallStopOnce_dayPlan++
        }
    }

    // Stage 1 means the plan callback finished, whether it succeeded or failed. This recomposition
    // starts the category fetch, whose callback sets stage 2 and ends the spinner. If the
    // remembered internet flag is false here, the stage stays at 1 and the spinner stays.
    if (loadercategoryList.value == 1) {
        if (isInternet.value) {
            readingPlanCategoryListApiCall(mainActivity, loadercategoryList)
            ApiCallStopOnce_dayPlan_for_Category++
        }
    }


    // Cards are half the screen width tall. Example: a 360dp wide screen gives 180dp cards, about
    // as tall as each cell of a two-column grid is wide.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val cardHeight = screenWidth.dp / 2


    // Box stacks its children. The Column fills the screen, and the bottom status card, declared
    // after it, draws on top at the bottom edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Page background follows dark mode only (dark grey or white). The top bar color comes
        // from parseColor instead.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor("#454545"))
                    else ComposeColor.White
                ),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ){

            // Fixed 60dp bar. The title is centred, and the back, search and menu buttons are
            // placed by alignment inside the inner Box.
            TopAppBar(
                modifier = Modifier
                    .height(60.dp)
                    .fillMaxWidth(),
                backgroundColor = ComposeColor(parseColor)
            ) {

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ){
                    // The back arrow pops the back stack directly. The system back button goes
                    // through the BackHandler at the end instead, which picks its target by theme.
                    IconButton(
                        onClick = {
                            navController.popBackStack()
                        }, modifier = Modifier.align(Alignment.CenterStart)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.backarrow_icon),
                            contentDescription = ""
                        )
                    }

                        // Title text is white with no dark-mode switch, because the bar behind it
                        // is always the theme color or black.
                        Text(
                            mainActivity.resources.getString(R.string.readingplans),
                            Modifier.align(Alignment.Center),
                            color = ComposeColor.White,
                            fontSize = getNonScaledSp(utils.fontsizefortoppar),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            )
                        )

                    // ReadingPlansSearchNavigation runs during composition and its returned
                    // function becomes the click handler. The 48dp end padding keeps this button
                    // from sitting under the menu button at the same edge.
                    IconButton(
                        onClick = ReadingPlansSearchNavigation(navController),
                        modifier = Modifier.align(Alignment.CenterEnd).padding(end = 48.dp)
                    ) {
                        Icon(Icons.Default.Search, contentDescription = "search", tint = ComposeColor.White)
                    }

                    // Menu opens the menu route on top of this screen rather than replacing it.
                    IconButton(
                        onClick = {
                            navController.navigate(Screen.menu.route)
                        }, modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.menu_icon),
                            contentDescription = ""
                        )
                    }

                }
            }

            // rotates through the background images of the category cards
            var counter = 0

            // Spinner while either fetch runs (stages 0 and 1). Stage -1 or 2 shows the list.
            if (loadercategoryList.value == 0 || loadercategoryList.value == 1) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }

            } else {

                //Main Screen Column comes here
                val lazyListState = readingplanhomescreenLazyListState
                // Uses the retained top-level state, not a remembered one, so the saved offset and
                // the scroll-to-top animation act on the same object.
                LazyColumn(
                    modifier = Modifier.padding(start = 7.dp, end = 7.dp),
                    state = lazyListState
                ) {
                    item {
                        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                            // Header row is 100dp tall: a fixed 180dp title box on the left, with
                            // the duration buttons filling the rest.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp),
                                verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween
                            ) {

                                Box(
                                    modifier = Modifier.size(180.dp),
                                    contentAlignment = Alignment.Center
                                ){
                                    Text(
                                        text = mainActivity.getString(R.string.discoverplans),
                                        fontWeight = FontWeight.Bold,
                                        color = colorResource(R.color.app_colour),
                                        fontSize = getNonScaledSp(utils.fontsizefortoppar),

                                        )

                                }

                                // weight(1f) gives the button row whatever width the title box
                                // leaves, and the row scrolls sideways when the five buttons do
                                // not fit.
                                LazyRow(
                                    modifier = Modifier.padding(vertical = 5.dp)
                                        .weight(1f),
                                    state = planstate,
                                    contentPadding = PaddingValues(end = 5.dp, start = 5.dp),
                                    reverseLayout = false,
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                                ) {
                                    // Tapping sets the filter and animates the main list back to
                                    // item 0, so the newly filtered plans come into view. The
                                    // selected button uses the theme color with white text; the
                                    // others use light blue with black text.
                                    items(plandurations.size) { item ->
                                            Button(
                                                onClick = {
                                                    plans_of_days.value = plandurations[item].id
                                                    (scope).launch {
                                                        readingplanhomescreenLazyListState.animateScrollToItem(
                                                            index = 0,
                                                            scrollOffset = 0
                                                        )
                                                    }
                                                },
                                                colors = ButtonDefaults.buttonColors(
                                                    backgroundColor = if (plans_of_days.value == plandurations[item].id) ComposeColor(
                                                        parseColor
                                                    ) else colorResource(id = R.color.light_blue)
                                                )
                                            ) {
                                                Text(
                                                    plandurations[item].day,
                                                    color = if (plans_of_days.value == plandurations[item].id) ComposeColor.White else ComposeColor.Black
                                                )

                                            }

                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(10.dp))
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            // Section header for the plan grid; "view all" beside it opens the
                            // full plan list through the handler that
                            // ReadingPlansOverallNavigation returns.
                            Text(text = mainActivity.getString(R.string.Today_plan),
                            fontWeight = FontWeight.Bold, fontSize =15.sp)
                            Text(mainActivity.getString(R.string.viewall), Modifier.clickable(onClick = ReadingPlansOverallNavigation(navController)), fontSize = 15.sp)
                            }
                        }
                    }

                    // Plan source for the grid: all matching stored plans for id "0", otherwise
                    // the duration-filtered list.
                    var readingPlanList =
                        if (plans_of_days.value == "0") readingPlan_Details_List else readingPlanDayCountList
                    // Offline, a no-internet banner replaces the plan grid, and stored plans are
                    // not shown in this section.
                    if (!isInternet.value) {
                        item {

                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(30.dp),
                                shape = RoundedCornerShape(corner = CornerSize(2.dp)),
                                backgroundColor = colorResource(id = R.color.NointernetColor)
                            ) {

                                Row(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 3.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {

                                    Text(
                                        text = mainActivity.getString(R.string.nointernetaccess),
                                        color = ComposeColor.White
                                    )
                                }
                            }
                        }
                    } else {
                        // Read again while the list is built, so plans stored by the callback
                        // after the top of the function ran still appear.
                        readingPlan_Details_List = readingPlanDetailsObj.currentUpdatedPlanfromApi(listofplanIdbyday)
                        readingPlanList =
                            if (plans_of_days.value == "0") readingPlan_Details_List else readingPlanDayCountList
                        // Needs plans and at least one collected id, and shows at most six plans
                        // in three rows of two. Example: 9 plans become 6 cells; 5 plans give 3
                        // rows with the last right cell empty.
                        if (!readingPlanList.isNullOrEmpty() && listofplanIdbyday.isNotEmpty()) {
                            gridItems(if (readingPlanList.size <= 6) readingPlanList.size else 6, 2) { index ->
                                val plan = readingPlanList!![index]
                                // OpenReadingPlanDetails gets the full list and this cell's index
                                // and returns the click handler for the card.
                                Card(
                                    modifier = Modifier
                                        .clickable(onClick = OpenReadingPlanDetails(readingPlanList!!, index, navController))
                                        .padding(3.dp)
                                        .height(cardHeight),
                                    shape = RoundedCornerShape(10.dp)
                                ) {
                                    Text(
                                        text = plan.planName ?: "",
                                        modifier = Modifier.padding(5.dp)
                                    )
                                }
                            }
                        } else {
                            // Shown when the filtered list is null or empty, or when no plan ids
                            // have been collected yet.
                            item {
                                Text(
                                    text = mainActivity.getString(R.string.noplansavailable),
                                    modifier = Modifier.padding(10.dp)
                                )
                            }
                        }
                    }

                    // Header for the category grid, shown in both the offline and online layouts.
                    item {
                        Text(
                            text = mainActivity.getString(R.string.categories),
                            modifier = Modifier.padding(vertical = 10.dp),
                            fontWeight = FontWeight.Bold, fontSize = 15.sp
                        )
                    }

                    readingPlanCategoryList = readingPlanCategoryViewModelObj.allreadingBibleCategory
                    // Offline: show every stored category, with the backgrounds cycling. With none
                    // stored, show the no-internet text instead.
                    if (!isInternet.value) {
                        val categoryList = readingPlanCategoryViewModelObj.allreadingBibleCategory
                        if (!categoryList.isNullOrEmpty()) {
                            if (categoryList.isNotEmpty()) {
                                // counter is one local shared by all cells and advances in the
                                // order cells compose. It wraps to 0 after the eighth image and
                                // starts again at 0 whenever the Column recomposes.
                                gridItems(categoryList.size, 2) { index ->
                                    if (counter >= bgList.size) counter = 0
                                    val backgroundImage = bgList[counter]
                                    counter++
                                    Box(
                                        modifier = Modifier
                                            .clickable(onClick = CategoryOpenAction(categoryList, index, navController))
                                            .padding(3.dp)
                                            .height(cardHeight),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(id = backgroundImage),
                                            contentDescription = "",
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.FillBounds
                                        )
                                        Text(
                                            text = categoryList[index].categoryTitle ?: "",
                                            color = ComposeColor.White,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        } else {
                            item {
                                Text(
                                    text = mainActivity.getString(R.string.nointernetaccess),
                                    modifier = Modifier.padding(10.dp)
                                )
                            }
                        }
                    } else {
                        // Online: show only stored categories whose ids came from category
                        // responses in this process, and only once a category callback has set the
                        // global to 2. If the list is empty, the section stays blank with no
                        // message.
                        readingPlanCategoryList = readingPlanCategoryViewModelObj.allreadingBibleCategory
                        val currentCategoryList =
                            readingPlanCategoryViewModelObj.getcurrentApidatas(listofCategoryId)
                        // Checks the global rather than loadercategoryList, so this follows
                        // whatever the last category callback wrote.
                        if (currentCategoryList.isNotEmpty() && categoryListRefreser == 2) {
                            gridItems(currentCategoryList.size, 2) { index ->
                                if (counter >= bgList.size) counter = 0
                                val backgroundImage = bgList[counter]
                                counter++
                                Box(
                                    modifier = Modifier
                                        .clickable(onClick = CategoryOpenAction(currentCategoryList, index, navController))
                                        .padding(3.dp)
                                        .height(cardHeight),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(id = backgroundImage),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.FillBounds
                                    )
                                    Text(
                                        text = currentCategoryList[index].categoryTitle ?: "",
                                        color = ComposeColor.White,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }

                    // 100dp tail lets the last rows scroll up past the bottom tab bar, which is at
                    // most 100dp tall.
                    item {
                        Spacer(modifier = Modifier.height(100.dp))
                    }

                }
            }
        }

        // Plans from the status view model; the bottom bar is drawn only when this is non-null and
        // not empty.
        val allplanbyday =
            readingPlan_daysdetailsandstatusObj.allplan

        if (allplanbyday!=null){
        if (allplanbyday.isNotEmpty()) {
            // 70dp tall on phones and 100dp on tablets, pinned to the Box's bottom edge over the
            // list, with a light tint or dark grey background by dark mode.
            Card(modifier = Modifier
                .fillMaxWidth()
                .height(if (utils.isTabDevice(context)) 100.dp else 70.dp)
                .align(Alignment.BottomCenter)
                ,backgroundColor = ComposeColor(Color.parseColor(if (!utils.sharedHelper.getBoolean(context, utils.dark)) "#cce9ff" else "#454545"))){


                // Three tabs spaced evenly, with 9dp bottom padding on tablets and 3dp on phones.
                Row(modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = if (utils.isTabDevice(context)) 9.dp else 3.dp)
                    , horizontalArrangement = Arrangement.SpaceEvenly
                    , verticalAlignment = Alignment.CenterVertically
                ){
                    // Each tab is disabled while utils.screenHandling_variableForReadingPlans
                    // already names its route, so tapping the current tab does nothing.
                    Column(modifier = Modifier.clickable (
                        enabled = utils.screenHandling_variableForReadingPlans!= Screen.activePlanScreen.route,
                        ){
                        navController.navigate(Screen.activePlanScreen.route)
                    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // Highlight rule shared by every icon and label in the bar. The current
                        // tab uses the stored theme string in dark mode or parseColor in light
                        // mode. Other tabs are white in dark mode and black in light mode.
                        Icon(painter = painterResource(id = R.drawable.active_plans), contentDescription = "", modifier = Modifier.size(25.dp),
                            tint = if (utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route && utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route && !utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(parseColor)
                            else if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White
                            else ComposeColor.Black)
                        Text(  mainActivity.getString(R.string.activeplans),
                            modifier = Modifier.padding(1.dp),
                            color = if (utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route && utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route && !utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(parseColor)
                            else if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White
                            else ComposeColor.Black,
                            fontSize = if (utils.isTabDevice(context)) getNonScaledSp(15) else getNonScaledSp(12),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular)))
                    }
                    // The new plans tab navigates to this screen's own route; it is disabled when
                    // this screen is marked as current.
                    Column( modifier = Modifier.clickable (
                        enabled = utils.screenHandling_variableForReadingPlans!= Screen.readingplanshome.route,
                    ){
                        navController.navigate(Screen.readingplanshome.route)

                    }
                        , verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(painter = painterResource(id = R.drawable.new_plans), contentDescription = "", modifier = Modifier.size(25.dp),
                            tint = if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route && utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route && !utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(parseColor)
                            else if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White
                            else ComposeColor.Black)
                        Text(  mainActivity.getString(R.string.newplans),
                            modifier = Modifier.padding(1.dp),
                            color = if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route && utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route && !utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(parseColor)
                            else if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White
                            else ComposeColor.Black,
                            fontSize = if (utils.isTabDevice(context)) getNonScaledSp(15) else getNonScaledSp(12),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular)))

                    }
                    // Completed plans tab, built the same way. Only its label adds letter spacing:
                    // 1 on phones, 2 on tablets.
                    Column(  modifier = Modifier.clickable (
                        enabled = utils.screenHandling_variableForReadingPlans!= Screen.completedPlans.route,
                    ){
                        navController.navigate(Screen.completedPlans.route)
                    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
                        Icon(painter = painterResource(id = R.drawable.completed_plan), contentDescription = "", modifier = Modifier.size(25.dp),
                            tint = if (utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route && utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route && !utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(parseColor)
                            else if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White
                            else ComposeColor.Black)
                        Text(  mainActivity.getString(R.string.completedplans),
                            modifier = Modifier.padding(1.dp),
                            color = if (utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route && utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route && !utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(parseColor)
                            else if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White
                            else ComposeColor.Black,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(context)) 15 else 12),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            letterSpacing = if (!utils.isTabDevice(context)) getNonScaledSp(1) else getNonScaledSp(2)) }
                }

            }
        }
        }
    }

    // System back depends on the theme. Themes 2 and 4 go to their own menu screens when
    // screenBackHandler is "Menu". Theme 6 goes to its home screen when it is
    // "themeSixHomeScreen". Every other case goes home through navigateBackToHomeScreen.
    BackHandler {

        if(utils.APPTHEME == 2){
            if (utils.screenBackHandler == "Menu"){
                navController.navigate(Screen.menu.route)
            }else{
                navigateBackToHomeScreen(navController)
            }
        }
        else if(utils.APPTHEME == 6){
            if (utils.screenBackHandler == "themeSixHomeScreen"){
                navController.navigate(Screen.themesixhomeScreen.route)
            }else{
                navigateBackToHomeScreen(navController)
            }
        }
        else if(utils.APPTHEME == 4){
            if (utils.screenBackHandler == "Menu"){
                navController.navigate(Screen.hambarMenuScreen.route)
            }else{
                navigateBackToHomeScreen(navController)
            }
        }
        else {
            navigateBackToHomeScreen(navController)
        }
    }
}


/**
 * Fetches plans for the given day filter, stores each complete plan (inserting new ids, updating
 * known ones) and collects every plan id. Stage 1 is set after the last item, or at once when the
 * response has no plans. A failure or a non-successful HTTP response sets result to 1 without
 * updating the global.
 */
fun getplandayListbydate(mainActivity: MainActivity, plans_of_days: MutableState<String>,result: MutableState<Int>) {

    // Activity-scoped view models: the category one builds the request, the plan-details one
    // stores plans.
    val readingplancategoryViewmodel =
        ViewModelProvider(mainActivity).get(readingplancategory_viewmodel::class.java)

    val readingPlanPlanDetailsObj =
        ViewModelProvider(mainActivity).get(readplan_planDetails_viewmodel::class.java)

    // Sends the app package name and the filter id as read at call time. The request runs
    // asynchronously, and the callbacks report back only by writing result.
    readingplancategoryViewmodel.getplanday(
        "com.velrovan.thaiholybible", plans_of_days.value
    ).enqueue(object : Callback<getplans> {
        override fun onResponse(call: Call<getplans>, response: Response<getplans>) {

            // The stored path needs result "1" and a non-empty popular_plans list. Any other
            // successful response still sets stage 1, so the category fetch follows.
            if (response.isSuccessful) {
                if (response.body()?.result == "1" && response.body()?.popular_plans != null
                    && response.body()?.popular_plans!!.isNotEmpty()
                ) {
                    if (response.body()?.popular_plans != null) {
                        for (i in 0..response.body()!!.popular_plans!!.size - 1) {
                            // Every plan id is recorded, even for plans skipped below, so the list
                            // can hold ids with no stored row. Each new fetch appends again.
                            listofplanIdbyday.add(response.body()!!.popular_plans!![i].planId)
                            // A plan is stored only if all ten text fields are non-null and
                            // non-empty. A single blank field skips that plan, but its id stays
                            // recorded.
                            if (
                                response.body()?.popular_plans!![i].categoryId != null && response.body()?.popular_plans!![i].categoryId!!.isNotEmpty() &&
                                response.body()?.popular_plans!![i].categoryTitle != null && response.body()?.popular_plans!![i].categoryTitle!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planDaysCount != null && response.body()?.popular_plans!![i].planDaysCount!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planDescription != null && response.body()?.popular_plans!![i].planDescription!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planId != null && response.body()?.popular_plans!![i].planId!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planImage != null && response.body()?.popular_plans!![i].planImage!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planName != null && response.body()?.popular_plans!![i].planName!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planPublisherDetails != null && response.body()?.popular_plans!![i].planPublisherDetails!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planPublisherName != null && response.body()?.popular_plans!![i].planPublisherName!!.isNotEmpty()
                                && response.body()?.popular_plans!![i].planPublisherSiteLink != null && response.body()?.popular_plans!![i].planPublisherSiteLink!!.isNotEmpty()
                            ) {


                                // Entity built from the response fields in constructor order,
                                // passed to the insert or the update below.
                                val planId = readingPlan_planDetails(
                                    0,
                                    response.body()!!.popular_plans!![i].categoryId,
                                    response.body()!!.popular_plans!![i].categoryTitle,
                                    response.body()!!.popular_plans!![i].planDaysCount,
                                    response.body()!!.popular_plans!![i].planDescription,
                                    response.body()!!.popular_plans!![i].planId,
                                    response.body()!!.popular_plans!![i].planImage,
                                    response.body()!!.popular_plans!![i].planName,
                                    response.body()!!.popular_plans!![i].planPublisherDetails,
                                    response.body()!!.popular_plans!![i].planPublisherName,
                                    response.body()!!.popular_plans!![i].planPublisherSiteLink,
                                    1
                                )
                                // Chooses insert or update by what checkIfPlanIsAvailable returns
                                // for this plan id.
                                if (!readingPlanPlanDetailsObj.checkIfPlanIsAvailable(response.body()!!.popular_plans!![i].planId)) {
                                    readingPlanPlanDetailsObj.InsertDataFromCategory(planId)
                                } else {
                                    readingPlanPlanDetailsObj.updateAlreadyherePlan(planId)
                                }
                            }

                            // Stage 1 is set inside the loop at the last index, after every plan
                            // has been handled. Example: with 4 plans it is set when i is 3.
                            if ((response.body()!!.popular_plans!!.size - 1) == i) {
                                categoryListRefreser = 1
                                result.value = categoryListRefreser
                            }

                        }
                    }
                } else {
                    // Empty list or a result other than "1": both the global and the state go to
                    // 1, so the spinner advances to the category fetch.
                    categoryListRefreser = 1
                    result.value = categoryListRefreser
                }
            } else {
                // HTTP error: the screen state goes to 1, but the global keeps its previous value.
                result.value = 1
            }
        }

        override fun onFailure(call: Call<getplans>, t: Throwable) {
            // Network or parsing failure is handled like an HTTP error: the state goes to 1, and
            // the category fetch still runs on the next recomposition.
            result.value = 1

        }
    })
}


/**
 * Fetches categories, inserts or updates each one by id and records its id, then sets stage 2.
 * Stage 2 is also set on empty data, on a non-"1" result, on a non-successful HTTP response and
 * on failure, so the loader always stops.
 */
fun readingPlanCategoryListApiCall(mainActivity: MainActivity,loadercategoryList:MutableState<Int>){

    // Same activity-scoped instances the screen uses, so stored categories are visible to its
    // grids.
    val readingplancategoryViewmodel =
        ViewModelProvider(mainActivity).get(readingplancategory_viewmodel::class.java)
    val readingPlanCategoryViewModelObj =
    ViewModelProvider(mainActivity).get(readingBiblecategory_viewmodel::class.java)

    // Requests every category for the app package; no duration filter applies here.
    readingplancategoryViewmodel.readingplancatListViewmodel("com.velrovan.thaiholybible")
        .enqueue(object : Callback<readingplancategoryList> {
            override fun onResponse(
                call: Call<readingplancategoryList>,
                response: Response<readingplancategoryList>
            ) {
                if (response.isSuccessful) {

                    // Needs non-empty data and result "1". Otherwise the code falls through to
                    // stage 2 without touching storage or the id list.
                    if (response.body()?.data != null && response.body()?.data!!
                            .isNotEmpty() && response.body()?.result == "1"
                    ) {
                        for (i in 0..response.body()!!.data!!.size - 1) {
                            // Copies five fields of the response item into the stored category
                            // entity.
                            var readingbible_categoryData: readingbible_category =
                                readingbible_category(
                                    categoryColor = response.body()!!.data!!.get(i).categoryColor,
                                    categoryId = response.body()!!.data!!.get(i).categoryId,
                                    categoryImageUrl = response.body()!!.data!!.get(i).categoryImageUrl,
                                    categoryTitle = response.body()!!.data!!.get(i).categoryTitle,
                                    plan_count = response.body()!!.data!!.get(i).plan_count
                                )
                            // The id is recorded before the row is stored, so getcurrentApidatas
                            // can find the row this loop writes next.
                            listofCategoryId.add(response.body()!!.data!!.get(i).categoryId)
                            // Inserts when checkIfTheCategoryIsavailable returns false for the id,
                            // otherwise updates.
                            if (!readingPlanCategoryViewModelObj.checkIfTheCategoryIsavailable(response.body()!!.data!!.get(i).categoryId)) {
                                readingPlanCategoryViewModelObj.inserteverySingleData(
                                    readingbible_categoryData
                                )
                            } else {
                                readingPlanCategoryViewModelObj.updateCategoryList(
                                    readingbible_categoryData
                                )
                            }
                            // The last index sets stage 2, which ends the spinner and lets the
                            // online category grid appear.
                            if (i == response.body()!!.data!!.size - 1) {
                                categoryListRefreser = 2
                                loadercategoryList.value =categoryListRefreser
                            }
                        }
                    } else {
                        // Empty data or a result other than "1" also ends loading, so the screen
                        // shows the list with whatever categories are stored.
                        categoryListRefreser = 2
                        loadercategoryList.value =categoryListRefreser
                    }
                } else {
                    categoryListRefreser = 2
                    loadercategoryList.value =categoryListRefreser
                }
            }

            // On failure, stage 2 still ends the spinner. The online grid then shows stored
            // categories only for ids recorded by earlier successful calls.
            override fun onFailure(call: Call<readingplancategoryList>, t: Throwable) {
                categoryListRefreser = 2
                loadercategoryList.value =categoryListRefreser
            }
        })
}


/**
 * Index-only variant: wraps 0 until count as the data, so itemContent receives a position that
 * callers use to index their own lists.
 */
fun LazyListScope.gridItems(
    count:Int,
    nColumns:Int,
    horizontalArrangement:Arrangement.Horizontal=Arrangement.Start,
    itemContent:@Composable BoxScope.(Int)->Unit,
){
    // Forwards with no key, so cells are not keyed.
    gridItems(
        data = List(count) { it },
        nColumns = nColumns,
        horizontalArrangement=horizontalArrangement,
        itemContent=itemContent,
    )
}


/**
 * Lays data out as rows of nColumns equal-width cells inside a LazyColumn. Each row is one lazy
 * item, so rows compose only when scrolled into view.
 */
fun <T>LazyListScope.gridItems(
    data:List<T>,
    nColumns:Int,
    horizontalArrangement:Arrangement.Horizontal=Arrangement.Start,
    key:((item:T)->Any)?=null,
    itemContent:@Composable BoxScope.(T)->Unit,
){
    // Row count is size divided by nColumns, rounded up: 5 items in 2 columns give (5 - 1) / 2 + 1
    // = 3 rows. The empty check matters because (0 - 1) / 2 + 1 would give 1 empty row.
    items(
        count=if(data.isEmpty()) 0 else (data.size-1)/nColumns+1,
    ){indexOfRow->
        Row(
            modifier=Modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment=Alignment.Top,
        ){
            for(indexInRow in 0 until nColumns){
                // Row-major index: row 2, column 1 of a two-column grid is 2 * 2 + 1 = 5.
                val index=indexOfRow*nColumns+indexInRow
                // Past the end of data, an equal-weight Spacer takes the cell, so the last row's
                // items keep the same width as items in full rows.
                if(index<data.size){
                    val item=data[index]
                    // each cell is keyed by the caller's key, if one is given
                    androidx.compose.runtime.key(key?.invoke(item)) {
                        // weight(1f) splits the row evenly. propagateMinConstraints passes the
                        // cell's minimum size to the content, so the content fills at least the
                        // cell.
                        Box(
                            modifier=Modifier.weight(1f, fill = true),
                            contentAlignment= Alignment.TopStart,
                            propagateMinConstraints = true
                        ){
                            itemContent(item)
                        }
                    }
                }else{
                    Spacer(Modifier.weight(1f, fill=true))
                }

            }

        }


    }

}


/**
 * Shows a dialog with the given text while Bookmark_Alert is true. onDismissRequest does nothing,
 * so outside taps and back leave it open, and only the okay button closes it.
 */
@Composable
fun alertdialogue(
    Bookmark_Alert: MutableState<Boolean>,
    mainActivity: MainActivity,
    content:String
) {

    val viewModel = ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    if (Bookmark_Alert.value) {
        // Same color rule as the home screen, read through utils.activity instead of mainActivity.
        // The !! throws if utils.activity is null when the flag is true.
        var parseColor = 0
        if (utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)) {
            parseColor = Color.parseColor("#000000")
        } else {
            if (!utils.sharedHelper.getString(utils.activity!!, utils.theme).isNullOrEmpty()) {
                parseColor = Color.parseColor(utils.sharedHelper.getString(utils.activity!!, utils.theme))
            } else {
                parseColor = Color.parseColor("#3e54af")
            }
        }
        // The card is fixed at 570 by 450dp whatever the length of content.
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Card(
                    modifier = Modifier
                        .height(570.dp)
                        .width(450.dp),
                    shape = RoundedCornerShape(20.dp)
                ) {

                    Column {
                        Text(text = content)
                        // Setting the flag to false removes the dialog on the next recomposition,
                        // because the dialog is composed only while the flag is true.
                        TextButton(onClick = { Bookmark_Alert.value = false }) {
                            Text(text = mainActivity.resources.getString(R.string.label_okay), color = ComposeColor(parseColor))
                        }
                    }

                }
            },
            shape = RoundedCornerShape(10.dp)
        )
    }
}
