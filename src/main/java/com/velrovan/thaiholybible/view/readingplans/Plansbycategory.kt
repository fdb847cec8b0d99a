/*
 * Shows the reading plans of one category as a grid or as a single list, and refreshes them from
 * the server into the local database. The composable plansbycategory reads connectivity, starts
 * planbycategory when online and not yet gated, and then picks one of four views: a no-internet
 * panel, a spinner, the grid or the list. planbycategory enqueues a Retrofit call whose callback
 * inserts or updates each returned plan through the view model, fills currentCategoryPlanList with
 * the returned plan ids, and then sets isLoading to true. If the call fails or returns an error,
 * restoreCachedPlanIds fills that list from the stored plans instead. Top-level vars keep the
 * fetch gate, the scroll state and the id list alive across compositions.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.rounded.ViewList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.Data
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingBiblecategory_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readplan_planDetails_viewmodel

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Gate for the category fetch: 0 lets plansbycategory start planbycategory, and it is set to 1
 * straight after. The shown code only ever sets it to 1.
 */
var  apiWorkRestriction = 0
/**
 * Holds the scroll state outside the composition, so returning to this screen restores the scroll
 * position instead of starting at the top.
 */
lateinit var planbycategoriesscreenLazyListState: LazyListState
/**
 * 0 makes the next composition create a fresh LazyListState and store it in the var above; once
 * set to 1, later compositions reuse the stored state.
 */
var planbycategoriesscreenLazyListState_reinitialize = 0
var  planbycategories_datas = ArrayList<Data>()
/**
 * Plan ids of the current category, taken from the latest server response or from the database on
 * failure. The composable passes it to currentdatasFromApi when online, and in the offline case a
 * non-empty list alone is enough to show content.
 */
var currentCategoryPlanList = ArrayList<String>()


@Composable
fun plansbycategory(mainActivity: MainActivity
                    ,  navController: NavHostController, ){


    //for keeping scrolled value
    // Initialize LazyListState if it hasn't been initialized yet or a reinitialize was requested.
    if (!::planbycategoriesscreenLazyListState.isInitialized ||
        planbycategoriesscreenLazyListState_reinitialize==0) {
        // rememberLazyListState is only called on this branch, so later compositions skip it and
        // reuse the stored state.
        planbycategoriesscreenLazyListState = rememberLazyListState()
        planbycategoriesscreenLazyListState_reinitialize=1
    }


    //for view
    val gridandlist = remember { mutableStateOf(true) }

    // Connectivity is checked once and remembered. Only the Retry button re-checks it, and a
    // change to true can then start the fetch if the gate is still 0.
    val status = remember { mutableStateOf(checkForInternet(mainActivity)) }


    val viewmodel = ViewModelProvider(mainActivity).get(readplan_planDetails_viewmodel::class.java)
    viewmodel.readingPlanListByCategoryId(categoryId)

    val categoryViewModel = ViewModelProvider(mainActivity).get(readingBiblecategory_viewmodel::class.java)

    // The stored plans for the category, used as the whole list while offline.
    val offlinePlans = viewmodel.offlineplanbyCategoryplans(categoryId)


    // The flag is inverted here: false means a request is in flight, and every exit of the
    // callback sets it to true.
    val isLoading = remember { mutableStateOf(true) }

    // The fetch runs only while online and only once per process, because apiWorkRestriction is
    // set to 1 right after and nothing in this file sets it back to 0. Recomposition therefore
    // never starts a second request.
    if (status.value && apiWorkRestriction==0){

        // This is set to false before the call is enqueued, so the spinner branch (online and
        // !isLoading) shows until a callback sets it back to true.
        isLoading.value = false
        planbycategory(mainActivity,categoryId, isLoading)
        apiWorkRestriction=1

    }


    //for style
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Half the screen width is passed to each grid cell; for example, a 360dp-wide screen gives
    // 180dp.
    val itemSize = screenWidth / 2f

    val context = mainActivity
    // In dark mode the background comes from a fixed hex value, otherwise it is white; the setting
    // is read from shared preferences on every composition.
    val backgroundColor = if (utils.sharedHelper.getBoolean(context, utils.dark)) Color(
        android.graphics.Color.parseColor("#454545"))
    else
        Color.White


    // Top bar colour: a fixed value in dark mode, otherwise the saved theme string, or the default
    // below when none is saved. A saved string that parseColor cannot read throws
    // IllegalArgumentException.
    val color =  if (utils.sharedHelper.getBoolean(context, utils.dark)){
        Color(android.graphics.Color.parseColor("#000000"))
    } else {

        if (utils.sharedHelper.getString(context, utils.theme).isNullOrEmpty()){
            val defaultColor = "#3e54af" // default color if no value is saved
            Color(android.graphics.Color.parseColor(defaultColor))

        } else {
            Color(android.graphics.Color.parseColor((utils.sharedHelper.getString(context, utils.theme))))
        }

    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {



        TopAppBar(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(), backgroundColor = color){

            Box(modifier=Modifier.fillMaxSize(),
                contentAlignment= Alignment.TopStart
            ){
                IconButton(
                    onClick ={onBackClick(navController)},
                    modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = Color.White
                    )}

                // The title is only drawn when the category view model returns a non-empty title,
                // so the fallback text on the next line is not reached from here.
                if (!categoryViewModel.getcategoryTitle(categoryId).isNullOrEmpty()){

                    val  text =categoryViewModel.getcategoryTitle(categoryId) ?: run {
                        "no data found".replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.ROOT
                            ) else it.toString()
                        }
                    }


                    Text(
                        text = text
                        ,modifier = Modifier.align(Alignment.Center),
                        color = Color.White, fontSize=utils.fontsizefortoppar.getNonScaledSp(), fontWeight = FontWeight.Bold
                        , fontFamily = FontFamily(Font(R.font.regular))
                    )
                }
                Row(
                    Modifier
                        .align(Alignment.CenterEnd), horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Toggles between the grid (true) and the list (false). The icon shows the
                    // view that a tap switches to.
                    IconButton(
                        onClick = {
                            gridandlist.value = !gridandlist.value
                        }
                    ) {
                        Icon(
                            tint = Color.White,
                            imageVector = if (gridandlist.value) Icons.Rounded.ViewList else Icons.Default.GridView,
                            contentDescription = "grid"
                        )
                    }
                }

            }
        }

        // The no-internet panel appears only when offline and no plans are stored for the
        // category. With stored plans, offline users still get the grid or list.
        if (!status.value && offlinePlans.isNullOrEmpty()){
            Column(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(modifier = Modifier.fillMaxWidth().height(150.dp), contentAlignment = Alignment.TopStart){

                    Image(painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopCenter))

                    Spacer(modifier = Modifier.padding(10.dp))

                    Text(stringResource(R.string.no_internet_desc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = if (utils.sharedHelper.getBoolean(context, utils.dark))
                            Color.White
                        else Color.Black,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )

                    OutlinedButton(modifier = Modifier.align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.dp),
                        onClick = {
                            status.value = checkForInternet(mainActivity)

                        },
                        border = BorderStroke(2.dp, fer)
                    ) {
                        Row(
                            Modifier, horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.refresh),
                                contentDescription = "", modifier = Modifier
                                    .padding(end = 4.dp), tint = fer
                            )
                            Text(
                                mainActivity.resources.getString(R.string.feedbace_Retry), color = fer,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }
                }
            }
        } else  if (!isLoading.value && status.value) {

            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }

        }else if(gridandlist.value) {

            // Online, the list is derived from currentCategoryPlanList via currentdatasFromApi;
            // offline, the stored plans are used directly.
            val currentList = if (status.value){
                viewmodel.currentdatasFromApi(currentCategoryPlanList,categoryId)

            }else{
                offlinePlans
            }

            // Offline, content shows if either list has items; online, both must. For example,
            // offline with 4 stored plans and no ids gives the grid, while online with 4 plans but
            // an empty id list shows "no data found".
            if (if (!status.value){
                    !currentList.isNullOrEmpty() || !currentCategoryPlanList.isNullOrEmpty()
                }else{
                    !currentList.isNullOrEmpty() && !currentCategoryPlanList.isNullOrEmpty()
                }){

                LazyColumn(
                    modifier = Modifier
                        .padding(
                            start = if (utils.isTabDevice(context)) (15.dp) else (5.dp),
                            top = 0.dp,
                            end = if (utils.isTabDevice(context)) (10.dp) else (5.dp),
                            bottom = if (utils.isTabDevice(context)) (10.dp) else (5.dp)
                        )
                    ,state = planbycategoriesscreenLazyListState
                ) {
                    // A header item sits above the grid and a spacer item below it. All of them
                    // share the remembered list state, so the scroll offset counts the header too.
                    item { plansbycategoryHeader(mainActivity) }
                    // The list size and 2 are passed to gridItems, and each cell gets the same
                    // list, nav controller and item size along with its index.
                    gridItems(currentList.size, 2) {
                        plansbycategoryGridItem(mainActivity,currentList,navController,itemSize,it)
                    }

                    item { plansbycategorybottomspace() }
                }

            }else{
                Column(
                    Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        mainActivity.getString(R.string.label_No_data_found), color =
                        if (utils.sharedHelper.getBoolean(context, utils.dark))
                            Color.White
                        else Color.Black,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                }
            }


        }else{

            // The list view repeats the grid's data choice and visibility rule, so both views
            // agree on whether plans exist.
            val currentList = if (status.value){
                viewmodel.currentdatasFromApi(currentCategoryPlanList,categoryId)

            }else{
                offlinePlans
            }

            // Same rule as the grid: offline needs either list non-empty, online needs both
            // non-empty.
            if (if (!status.value){
                    !currentList.isNullOrEmpty() || !currentCategoryPlanList.isNullOrEmpty()
                }else{
                    !currentList.isNullOrEmpty() && !currentCategoryPlanList.isNullOrEmpty()
                }){
                LazyColumn(modifier = Modifier
                    .padding(7.dp)
                    .fillMaxSize(),state = planbycategoriesscreenLazyListState) {
                    // Unlike the grid, the list has no header or bottom spacer, so the same stored
                    // scroll index lands on a different item when the view is toggled.
                    items(currentList.size){
                        plansbycategoryListItem(mainActivity,currentList,navController,it)
                    }

                }

            }else{

                Column(
                    Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        mainActivity.getString(R.string.label_No_data_found), color =

                        if (utils.sharedHelper.getBoolean(context, utils.dark))
                        Color.White
                    else Color.Black,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                }
            }
        }
    }

    // System back goes to the reading plans home route by navigating to it, not by popping the
    // back stack.
    BackHandler {
        navController.navigate(Screen.readingplanshome.route)
    }
}

/**
 * Fetches the plans of one category, saves each to the database, then publishes their ids in
 * currentCategoryPlanList and sets isLoading to true. Error responses and transport failures fall
 * back to the cached ids. The call is asynchronous, so this returns before any of that happens,
 * and the callback writes the shared list and the state object later.
 */
fun planbycategory(mainActivity: MainActivity, ctegoryId: String, isLoading:MutableState<Boolean>) {

    // The list is cleared before the request starts, so ids from a previous category never mix
    // with this one. They are added again after the last plan has been saved, or from the cache
    // when the request fails.
    currentCategoryPlanList.clear()
    val categoryPlansViewModel = ViewModelProvider(mainActivity).get(readingplancategory_viewmodel::class.java)
    val planDetailsViewModel = ViewModelProvider(mainActivity).get(readplan_planDetails_viewmodel::class.java)
    categoryPlansViewModel.planbycategories(ctegoryId).enqueue(object :
        Callback<com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories> {
        override fun onFailure(
            call: Call< com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories>,
            t: Throwable
        ) {
            // On a network failure the ids are rebuilt from the database, so the online view can
            // still show stored plans.
            restoreCachedPlanIds(planDetailsViewModel, ctegoryId)
            isLoading.value = true
        }

        override fun onResponse(
            call: Call< com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories>,
            response: Response<com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories>
        ) {

            // HTTP error codes take the same fallback as a transport failure, and the response
            // body is never read.
            if (!response.isSuccessful) {
                restoreCachedPlanIds(planDetailsViewModel, ctegoryId)
                isLoading.value = true
                return
            }

            // Ids already stored for the category are gathered once, so each returned plan can be
            // checked against them without another query.
            val storedPlans = planDetailsViewModel.readingPlanListByCategoryId(categoryId)


            val storedPlanIds = ArrayList<String>()
            for (i in storedPlans){
                storedPlanIds.add(i.planId)
            }

            // Only a result of "1" is processed. A null body makes the safe call yield null, which
            // goes to the else branch and leaves the id list empty.
            if (response.body()?.result == "1") {

                // An empty data array ends loading with no ids, so the online view then shows "no
                // data found".
                if (!response.body()!!.data.isNullOrEmpty()){
                    for (i in 0 until response.body()!!.data.size) {

                        //this is for already published id is not saved in that category
                        if (!planDetailsViewModel.checkIfPlanCategoryIsAvailableifsundcjg(categoryId,
                                response.body()!!.data[i].planId
                            ) && !storedPlanIds.contains(response.body()!!.data[i].planId)){
                            // New plans are saved with readPlanPublicationId 0 and LocalDataStatus
                            // 2, and are tied to ctegoryId and category_name.
                            val data = readingPlan_planDetails(
                                readPlanPublicationId = 0,
                                categoryId = ctegoryId,
                                categoryName = category_name,
                                planDaysCount = response.body()!!.data[i].planDaysCount,
                                planDescription = response.body()!!.data[i].planDescription,
                                planId = response.body()!!.data[i].planId,
                                planImage = response.body()!!.data[i].planImage,
                                planName = response.body()!!.data[i].planName,
                                planPublisherDetails = response.body()!!.data[i].planPublisherDetails,
                                planPublisherName = response.body()!!.data[i].planPublisherName,
                                planPublisherSiteLink = response.body()!!.data[i].planPublisherSiteLink,
                                LocalDataStatus = 2
                            )
                            planDetailsViewModel.InsertDataFromCategory(data)
                        } else{

                            // For a plan that is already stored, its existing row id is looked up
                            // so that the update replaces that row instead of adding a second one.
                            val updateid =
                                planDetailsViewModel.getoneall(response.body()!!.data[i].planId,ctegoryId)

                            val data = readingPlan_planDetails(
                                readPlanPublicationId = updateid,
                                categoryId = ctegoryId,
                                categoryName = category_name,
                                planDaysCount = response.body()!!.data[i].planDaysCount,
                                planDescription = response.body()!!.data[i].planDescription,
                                planId = response.body()!!.data[i].planId,
                                planImage = response.body()!!.data[i].planImage,
                                planName = response.body()!!.data[i].planName,
                                planPublisherDetails = response.body()!!.data[i].planPublisherDetails,
                                planPublisherName = response.body()!!.data[i].planPublisherName,
                                planPublisherSiteLink = response.body()!!.data[i].planPublisherSiteLink,
                                LocalDataStatus = 2
                            )
                            planDetailsViewModel.updateplanlist(data)
                        }

                        // Ids are published only after the last plan has been saved, so the list
                        // never lists plans the database lacks. For example, with 3 plans, the i
                        // == 2 pass adds all 3 ids and sets isLoading to true on j == 2.
                        if (i == response.body()!!.data.size - 1){

                            for (j in 0 until response.body()!!.data.size) {

                                currentCategoryPlanList.add(response.body()!!.data[j].planId)


                                if (j == response.body()!!.data.size - 1){

                                    isLoading.value = true
                                }
                            }
                        }

                    }
                }else{
                    // Empty data still ends loading, which replaces the spinner.
                    isLoading.value = true
                }

            }else{
                // Any result other than "1" ends loading with the id list still cleared.
                isLoading.value = true
            }
        }
    })
}

/**
 * Replaces currentCategoryPlanList with the plan ids stored for the category, in the order the
 * view model returns them; with nothing stored, the list ends up empty.
 */
private fun restoreCachedPlanIds(planDetailsViewModel: readplan_planDetails_viewmodel, ctegoryId: String) {
    // Clearing first drops any ids added before, so the list holds only this category's stored
    // plans.
    currentCategoryPlanList.clear()
    for (i in planDetailsViewModel.readingPlanListByCategoryId(ctegoryId)) {
        currentCategoryPlanList.add(i.planId)
    }
}
