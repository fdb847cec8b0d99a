/*
 * Builds the product screen in Compose and drives its loading through a small state machine held
 * in productAPiState, stepped by a LaunchedEffect keyed on that state. Online, the effect requests
 * the categories first, then the products for the category id held in pagerState. Offline, it
 * reads the category list cached in shared preferences and the product rows stored in Room, and
 * emits them through productContent. The layout reads the same shared state to pick what to show:
 * a spinner while categories load, then a tab row whose callback swaps pagerState and reloads
 * products, and below it a progress bar, a no-internet prompt or the product list.
 * viewModel.localCaller and OneTimeApiHit decide whether the effect does any work at all.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.thaiholybible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch


// Product home screen: loads the categories and products, then shows the tab row and the product list.
@Composable
fun ProductHomeUI(navController: NavHostController, viewModel : productViewmodel = viewModel()) {
    // Scoped to the activity held in utils.activity, so the Room view model is shared with other
    // screens of that activity; a null activity throws here.
    productDBViewmodel = ViewModelProvider(utils.activity!!)[DbviewmodelProduct::class.java]
    val productApiView : productApiviewmodel = viewModel()
    var mcontext = LocalContext.current
    val DarkTheme = utils.sharedHelper.getBoolean(mcontext,utils.dark)
    // parseColor throws IllegalArgumentException if the stored theme string is not a valid color.
    val imgcolor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mcontext,utils.theme)))
    // The top bar gets black in dark theme, else the stored theme color; the tabs and the content
    // use imgcolor directly.
    val color = if (DarkTheme) Color.Black else imgcolor
    // Checked once when first composed; only the no-internet refresh callbacks below update it, so
    // a connection lost later is not noticed here.
    val hasInternet = remember { mutableStateOf(checkForInternet(mcontext)) }

    // The block restarts whenever productAPiState has a new value at recomposition, so each branch
    // that assigns the state starts the next step.
    LaunchedEffect(productAPiState){
        // Once localCaller is 1, later runs of the effect do nothing.
        if(viewModel.localCaller == 0){
            // Zero means the step-by-step load is still due; otherwise the else branch rebuilds
            // the screen from cached categories and stored products.
            if(OneTimeApiHit == 0){
                when(productAPiState){
                    PRODUCTAPISTATE.INIT -> {
                        // Assigning the key relaunches the effect, which then enters the
                        // CATEGORY_API branch.
                        productAPiState = PRODUCTAPISTATE.CATEGORY_API
                    }

                    PRODUCTAPISTATE.CATEGORY_API -> {
                        if (hasInternet.value){
                            // The app id is stored as an Int and sent as its string form.
                            val appId = utils.sharedHelper.getInt(mcontext,"PRODUCT_APP_ID").toString()
                            // The success and failure callbacks are functions returned by handler
                            // factories that take the view model.
                            productListByCatgoryId(
                                productApiView,
                                onResponse = { value-> ProductHomeUiCategoryLoaded(viewModel)(value)},
                                onFailure  = { ProductHomeUiReload(viewModel)() },
                                appid = appId
                            )
                        } else {
                            // If reading the cache throws, the state stays CATEGORY_API and the
                            // full-screen spinner below keeps showing.
                            try {
                                // The flag marks that a category list was saved under
                                // PRODUCT_CATEGORY_LIST_KEY; without it the state still moves on
                                // to PRODUCT_API.
                                if(utils.sharedHelper.getBoolean(utils.activity!!,"PRODUCT_CATEGORY_LIST_VERIFICATION")){
                                    productCategoryList = utils.sharedHelper.getProductCategoryList(utils.activity!!,"PRODUCT_CATEGORY_LIST_KEY")
                                    // The pager state is set to the first category_id here, and
                                    // the tab callback later stores the chosen category_id in the
                                    // same state and passes that to productApiCall.
                                    pagerState.value = if(productCategoryList.isNotEmpty()) productCategoryList.first().category_id else 0
                                }
                                productAPiState = PRODUCTAPISTATE.PRODUCT_API
                                viewModel.productLoader.value = false
                            } catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }

                    PRODUCTAPISTATE.PRODUCT_API -> {
                        if(hasInternet.value){
                            // Products are requested for the category id in pagerState; the
                            // trailing lambda runs the exit handler when the request finishes.
                            productApiCall(viewModel,productApiView,pagerState.value){ ProductHomeUiExit(viewModel)()}
                            // productApiCall = false runs right after the call is started, not
                            // inside the completion callback.
                            productApiCall = false
                        } else {
                            // Filling only an empty list keeps repeated passes from adding the
                            // same Room rows twice.
                            if(productContentList.isEmpty()){
                                productContentList.addAll(productDBViewmodel!!.selectAll())
                            }
                            // emit suspends, which is allowed because the effect body runs in a
                            // coroutine.
                            productContent.emit(productContentList)
                            // EXIT with localCaller set to 1 ends the offline pass;
                            // OneTimeApiHit = 1 is never reached here, so the next time the
                            // screen opens it goes down the same path.
                            productAPiState = PRODUCTAPISTATE.EXIT
                            viewModel.localCaller = 1
                        }
                    }

                    else ->{
                        // Reached for EXIT; setting OneTimeApiHit sends later runs into the cached
                        // path below.
                        OneTimeApiHit = 1
                    }
                }
            } else {
                try {
                    // This is the same cache read as the offline category branch, but here the
                    // loader is hidden even when the flag is false.
                    if (utils.sharedHelper.getBoolean(utils.activity!!, "PRODUCT_CATEGORY_LIST_VERIFICATION")) {
                        val listCategory = utils.sharedHelper.getProductCategoryList(
                            utils.activity!!,
                            "PRODUCT_CATEGORY_LIST_KEY"
                        )
                        productCategoryList = listCategory
                        pagerState.value =
                            if (listCategory.isNotEmpty()) listCategory.first().category_id else 0
                    }
                    viewModel.productLoader.value = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (productContentList.isEmpty()) {
                    productContentList.addAll(productDBViewmodel?.selectAll()!!)
                }
                productContent.emit(productContentList)
                // Stops any further work by the effect.
                viewModel.localCaller = 1
            }
        }
    }
    Custom_AlertDialog(viewModel.circlealert)
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        ProductTop(viewModel,navController,color)
        // INIT also falls into the else branch, so the spinner only covers the category request
        // itself.
        if(productAPiState == PRODUCTAPISTATE.CATEGORY_API){
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if(DarkTheme) Color(0xFF454545) else Color.White),
                contentAlignment = Alignment.Center
            ) {
                // Show loading spinner until category data is fetched
                CircularProgressIndicator(
                    color = if(DarkTheme) Color.White else Color.Black
                )
            }
        } else {
            // Read from shared preferences on every recomposition, so a list saved by the category
            // handler shows up once the screen recomposes.
            if (utils.sharedHelper.getBoolean(
                    utils.activity!!,
                    "PRODUCT_CATEGORY_LIST_VERIFICATION"
                )
            ) {
                val listCategory = utils.sharedHelper.getProductCategoryList(
                    utils.activity!!,
                    "PRODUCT_CATEGORY_LIST_KEY"
                )
                if (listCategory.isNotEmpty()) {
                    // Remembered inside this branch, so the tab scroll position resets if the
                    // category list leaves and later returns.
                    var state = rememberLazyListState()
                    // The callback gets the tab index and its category id, and picking the tab
                    // already shown does nothing. For example, while category 5 is shown, tapping
                    // 5 again is skipped, but tapping 7 sets pagerState to 7 and reloads.
                    ProductTabRow(state, DarkTheme, imgcolor) { index, cat_id ->
                        if (pagerState.value != cat_id) {
                            pagerState.value = cat_id
                            coroutineScope.launch {
                                productHomeUiScrollToTab(state,index,coroutineScope)
                            }
                            if (hasInternet.value) {
                                // Switching to PRODUCT_API shows CustomProgressBar until the
                                // completion handler changes the state.
                                productAPiState = PRODUCTAPISTATE.PRODUCT_API
                                productApiCall(viewModel, productApiView, pagerState.value){
                                    ProductHomeUiExitState()
                                }
                            } else {
                                // Load product list from Room database when offline
                                if (productContentList.isEmpty()) {
                                    // Offline, the list is filled with every stored row through
                                    // selectAll, which takes no category id.
                                    productContentList.addAll(productDBViewmodel!!.selectAll())
                                }
                                coroutineScope.launch {
                                    loadProductsAndCheckInternet(hasInternet)
                                }
                            }
                        }
                    }

                    if (productAPiState == PRODUCTAPISTATE.PRODUCT_API) {
                        CustomProgressBar()
                    } else {
                        // The prompt appears only when offline and nothing has been loaded; with
                        // stored rows, the list is shown even offline.
                        if (!hasInternet.value && productContentList.isEmpty()) {
                            No_internet_message(onRefresh = {
                                hasInternet.value = checkForInternet(utils.activity!!)
                                if (hasInternet.value) {
                                    // A fresh connection check decides whether the current
                                    // category is requested again.
                                    productApiCall(viewModel, productApiView, pagerState.value)
                                }

                            })
                        } else {
                            ProductContent(
                                viewModel,
                                coroutineScope,
                                DarkTheme,
                                navController,
                                imgcolor,
                                productApiView
                            )
                        }
                    }
                } else {
                    NoDataFound()
                }
            } else {
                // Reached when no category list has been saved yet.
                if (!hasInternet.value) {
                    No_internet_message(onRefresh = {
                        hasInternet.value = checkForInternet(utils.activity!!)
                        if (hasInternet.value) {
                            // Resetting both gates and the state re-arms the effect's step-by-step
                            // load, while the category request is also sent directly here with
                            // separate handlers.
                            OneTimeApiHit = 0
                            viewModel.localCaller = 0
                            productAPiState = PRODUCTAPISTATE.CATEGORY_API
                            utils.sharedHelper.getInt(mcontext, "PRODUCT_APP_ID").toString().let {
                                productListByCatgoryId(
                                    productApiView,
                                    { value -> ProductCategoryLoadedHandler(viewModel)(value) },
                                    { ProductCategoryFailureHandler(viewModel)() },
                                    it
                                )
                            }
                        }
                    })
                } else {
                    // Online but with no saved category list, the empty-data view is shown.
                    NoDataFound()
                }
            }
        }
    }//main column
    // With enabled set to false, this handler does not intercept back presses, so onBack does not
    // run from here.
    BackHandler(enabled = false,
        onBack = {
            navController.popBackStack()
        })
}//main function
