/*
 * Composes the reading-plans screen: a top bar with a back arrow, a title and a grid/list toggle,
 * then the plans from readplan_planDetails_viewmodel laid out either as a grid or as a
 * single-column list, or a no-plans message when the chosen list is null or empty. On every
 * composition both plan lists are fetched from the activity-scoped view model for
 * listofplanIdbyday, and reading_plans_check decides which one is shown. Colors come from
 * utils.sharedHelper: dark mode gives a black bar and a dark grey page, otherwise a saved theme
 * color or a default blue. The scroll state lives in a top-level property that both layouts use,
 * and system back goes to the reading-plans home route.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readplan_planDetails_viewmodel
import ir.kaaveh.sdpcompose.sdp

var gridandlist_helper = true
/**
 * Top-level so that the grid and list LazyColumns below are driven by one state object; lateinit,
 * so it must be assigned in overAllreadingPlans before either list reads it.
 */
lateinit var overallplansscreenlazylistState: LazyListState
/**
 * Flag read only by the check in overAllreadingPlans: 0 means the state has never been assigned,
 * and it is set to 1 after the first assignment.
 */
var overallplansscreenlazylistState_reinitialize = 0

@Composable
fun overAllreadingPlans(mainActivity: MainActivity, navController: NavHostController){
    // Shared list state is (re)assigned on composition
    if (::overallplansscreenlazylistState.isInitialized || overallplansscreenlazylistState_reinitialize == 0) {
        overallplansscreenlazylistState = rememberLazyListState()
        overallplansscreenlazylistState_reinitialize = 1
    }
    val lazylistState = rememberLazyListState()
    var selected_plan_index by remember { mutableStateOf(-1) }
    val coroutine_scope = rememberCoroutineScope()

    // "0" selects updated_planlist for display and any other value selects allplans_list; the same
    // value is also passed to readingPlanDay_count.
    var reading_plans_check by remember { mutableStateOf("0") }
    // The value 0 replaces the content with a progress spinner; the start value 1, like any other
    // non-zero value, shows the plans or the empty message.
    var selected_tab_index by remember { mutableStateOf(1) }
    // true shows the grid layout and the grid icon, false shows the single-column list and the
    // menu icon; the toolbar button flips it.
    var gridandlist by remember { mutableStateOf(true)}

    // Keyed on the activity, so the provider returns the same view model instance for every screen
    // that asks with this MainActivity.
    val plans_list_viewmodel = ViewModelProvider(mainActivity)[readplan_planDetails_viewmodel::class.java]
    // Both lists are requested on every composition, even though the check below shows only one of
    // them.
    val allplans_list = plans_list_viewmodel.readingPlanDay_count(reading_plans_check, listofplanIdbyday)

    val updated_planlist = plans_list_viewmodel.currentUpdatedPlanfromApi(listofplanIdbyday)


    val context = mainActivity
    // Dark mode wins over any saved theme. Otherwise a non-empty saved theme string is handed to
    // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse, and an
    // empty or null value falls back to the default.
    val statusBarColor = if (utils.sharedHelper.getBoolean(context,utils.dark)){
        Color.parseColor("#000000")
    }else{
        if (!utils.sharedHelper.getString(context,utils.theme).isNullOrEmpty()) {
            Color.parseColor(utils.sharedHelper.getString(context,utils.theme))
        }else{
            Color.parseColor("#3e54af")
        }

    }


    val screenwidth_forhomelist = with(LocalConfiguration.current) {
        screenWidthDp.dp/2
    }


    // The page background follows the same dark flag: #454545 in dark mode, white otherwise.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(
            color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(
                Color.parseColor(
                    "#454545"
                )
            ) else ComposeColor.White
        )) {
        TopAppBar(
            modifier = Modifier.height(60.dp).fillMaxWidth(),
            backgroundColor = ComposeColor(statusBarColor),
        ) {
            Box(
                modifier =  Modifier.fillMaxSize()
            ) {
                // The toolbar arrow pops the back stack with navigateUp, unlike the system back
                // handler at the end, which navigates to a route.
                IconButton(onClick = {
                    navController.navigateUp()
                },
                    Modifier.align(Alignment.CenterStart)) {
                    Icon(
                        painter = painterResource(com.velrovan.thaiholybible.R.drawable.baseline_arrow_back_24),
                        contentDescription = "menu icon",
                        tint = ComposeColor.White,
                        modifier = Modifier.size(20.sdp)

                    )
                }

                Text(mainActivity.resources.getString(
                    com.velrovan.thaiholybible.R.string.plansforyou), modifier = Modifier.align(
                    Alignment.Center), color = ComposeColor.White, fontSize = getNonScaledSp(
                    utils.fontsizefortoppar), fontFamily = FontFamily(
                    Font(com.velrovan.thaiholybible.R.font.regular)
                ), fontWeight = FontWeight.ExtraBold
                )
                Row(Modifier.align(Alignment.CenterEnd)) {
                    IconButton(onClick = {
                        gridandlist = !gridandlist
                    }
                    ) {
                        // transitionSpec reads gridandlist, which already holds the new target
                        // when the animation starts. Switching to grid slides the new icon in
                        // downward and the old one out upward; switching to list does the reverse,
                        // each over 500 ms.
                        AnimatedContent(
                            targetState = gridandlist,
                            transitionSpec = {
                                if (gridandlist ) {
                                    slideIntoContainer(
                                        towards = AnimatedContentTransitionScope.SlideDirection.Down,
                                        animationSpec = tween(500)
                                    ) togetherWith
                                            slideOutOfContainer(
                                                towards = AnimatedContentTransitionScope.SlideDirection.Up,
                                                animationSpec = tween(500)
                                            )
                                } else {
                                    slideIntoContainer(
                                        towards = AnimatedContentTransitionScope.SlideDirection.Up,
                                        animationSpec = tween(500)
                                    ) togetherWith
                                            slideOutOfContainer(
                                                towards = AnimatedContentTransitionScope.SlideDirection.Down,
                                                animationSpec = tween(500)
                                            )
                                }
                            }
                        ) { state ->
                            when(state){
                                // The icon shows the layout currently on screen: grid_view while
                                // the grid is shown, menu while the list is shown.
                                true -> Icon(
                                    painter = painterResource(id = com.velrovan.thaiholybible.R.drawable.baseline_grid_view_24),
                                    contentDescription = "Menu",
                                    tint = ComposeColor.White,
                                    modifier = Modifier.size(20.sdp)
                                )

                                false -> Icon(
                                        painter = painterResource(id = com.velrovan.thaiholybible.R.drawable.baseline_menu_24),
                                        contentDescription = "Menu",
                                        tint = ComposeColor.White,
                                        modifier = Modifier.size(20.sdp)
                                        )
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.padding(5.dp))

        // The spinner branch replaces both the plan views and the empty message.
        if (selected_tab_index == 0) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else {
            // The same reading_plans_check choice is made here and again inside each branch. A
            // null list or an empty list both lead to the no-plans message.
            if (!(if (reading_plans_check == "0") updated_planlist else allplans_list).isNullOrEmpty()) {
                if (gridandlist) {
                    val planList = if (reading_plans_check == "0") updated_planlist else allplans_list
                    // Tablets, as judged by utils.isTabDevice, get wider side and bottom padding
                    // than phones.
                    LazyColumn(
                        modifier = Modifier.padding(
                            start = if (utils.isTabDevice(context)) 15.dp else 5.dp,
                            top = 0.dp,
                            end = if (utils.isTabDevice(context)) 10.dp else 5.dp,
                            bottom = if (utils.isTabDevice(context)) 10.dp else 5.dp
                        ),
                        state = overallplansscreenlazylistState
                    ) {
                        // The leading spacer is itself a lazy item, so the first plan is not at
                        // index 0 of the LazyColumn.
                        item {
                            Spacer(modifier = Modifier.padding(5.dp))
                        }

                        // gridItems gets the plan count and 2. Each cell gets half the screen
                        // width, so on a 400 dp wide screen a cell is passed 200 dp. The whole
                        // list and the index are handed over, and plansbycategoryGridItem picks
                        // its plan by index.
                        gridItems(planList.size, 2) { index ->
                            plansbycategoryGridItem(mainActivity, planList, navController, LocalConfiguration.current.screenWidthDp.dp / 2f, index)
                        }

                        // The trailing spacer keeps the last grid row from sitting against the
                        // bottom edge.
                        item {
                            Spacer(
                                modifier = Modifier.padding(
                                    15.dp
                                )
                            )
                        }
                    }
                } else {
                    val planList = if (reading_plans_check == "0") updated_planlist else allplans_list
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = 5.dp,
                                top = if (utils.isTabDevice(context)) 4.dp else 3.dp,
                                end = 5.dp,
                                bottom = 4.dp
                            ),
                        state = overallplansscreenlazylistState
                    ) {
                        item {
                            Spacer(modifier = Modifier.padding(5.dp))
                        }
                        // One row per plan. Each row is preceded by a 3 dp spacer, and
                        // plansbycategoryListItem receives the whole list plus the index.
                        items(planList.size) { index ->
                            val plandetails = planList[index]
                            Spacer(modifier = Modifier.padding(3.dp))
                            plansbycategoryListItem(mainActivity, planList, navController, index)
                        }
                    }
                }
            } else {
                // Shown when the selected list is null or empty, with the text color following the
                // dark-mode flag.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        mainActivity.resources.getString(com.velrovan.thaiholybible.R.string.noPlans),
                        color = if (utils.sharedHelper.getBoolean(
                                context,
                                utils.dark
                            )
                        ) ComposeColor.White else ComposeColor.Black,
                        fontFamily = FontFamily(
                            Font(com.velrovan.thaiholybible.R.font.regular)
                        )
                    )
                }
            }
        }
    }
    // System back navigates to Screen.readingplanshome.route through navigate, which pushes that
    // destination rather than popping this screen as the toolbar arrow does.
    BackHandler {
        navController.navigate(Screen.readingplanshome.route)
    }
    }
