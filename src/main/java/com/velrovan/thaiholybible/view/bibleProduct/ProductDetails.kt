/*
 * Shows one product at a time from a filtered product list, with previous and next arrows and a
 * page counter, all inside a share overlay. ProductDetails builds the share text and hands
 * ProductDetailsUI to CustomShare as the overlay's content. On each composition, ProductDetailsUI
 * picks a source list based on stateProduct and filters it by product type. It writes the result
 * into both the view model and the file-level listContent state, which the bottom bar reads to
 * decide which arrows to show. indexProduct selects the item shown; a change in it runs the
 * scroll-to-top step, and a change in refreshh runs the content loader.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils

/**
 * pageView is file-level state shared across recompositions and screens. listContent is Compose
 * state: the content sets it after the bottom bar has read it, and the bar is drawn again with it.
 */
var pageView:Int = 1
/**
 * mutableStateOf uses structural equality by default, so assigning a list equal to the current one
 * does not cause another recomposition.
 */
var listContent by mutableStateOf(listOf<ProductData>())

/**
 * Nothing is drawn while utils.activity is null, since the whole screen is composed only through
 * CustomShare, which is given that activity.
 */
@Composable
fun ProductDetails(navController: NavHostController,viewmodel:productViewmodel= viewModel()){
    val activity = utils.activity
    val shareContent = stringResource(R.string.shareProductContent)
    if (activity!=null)
    {
        // The share text is the title, the URL and the localized share message, separated by blank
        // lines.
        val str = "${viewmodel.shareTitle.value} \n \n ${viewmodel.shareUrl} \n \n $shareContent"
        CustomShare(bitmaptest, null, str, {ProductDetailsUI(navController,viewmodel)}, activity)
    }
}

/**
 * Reads dark mode and the theme color from shared preferences on every composition, then lays out
 * the top bar, the navigation bar and the current product.
 */
@Composable
fun ProductDetailsUI(navController: NavHostController,viewmodel:productViewmodel= viewModel()) {

    val scrollState = rememberLazyListState()
    val context = LocalContext.current
    val isTab = utils.isTabDevice(context)
    Custom_AlertDialog(openDialog = viewmodel.circlealert)

    val darkMode = utils.sharedHelper.getBoolean(context, utils.dark)
    val coroutineScope = rememberCoroutineScope()

    val themeColorString =
        utils.sharedHelper.getString(context, utils.theme)
    // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException
    // for anything else, so the stored theme string must be in such a form.
    val themeColor = Color(
        android.graphics.Color.parseColor(
            themeColorString
        )
    )
    // Black in dark mode and the theme color otherwise; it colors the top bar, both arrow buttons
    // and the counter.
    val whiteBlack = if (darkMode) Color.Black else themeColor


    Scaffold(
        topBar = {
            CustomeTopBar(
                backgroundcolor = whiteBlack,
                title = "Product",
                textcolor = Color.White,
                fontsize = utils.size15to20,
                modifier = Modifier.noRippleClickable{ProductDetailsUIBack(navController)()}
            )
        },
        bottomBar = {
            // Display buttons at the bottom
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (darkMode) Color(0xFF454545) else Color.White)
                    .padding(utils.size10to20.dp), // Padding around the buttons
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // "Previous" button
                if (indexProduct.value > 0) {

                    // The previous arrow appears only when a product before the current one
                    // exists.
                    FloatingActionButton(
                        onClick = { ProductDetailsUIPreviousProduct() },
                        modifier = Modifier.size(utils.size30to35.dp),
                        backgroundColor = whiteBlack, // Set background color
                        content =
                        {
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowLeft, // Set your arrow icon
                                tint = Color.White,
                                modifier = Modifier
                                    .padding(utils.size1) // Add padding around the icon
                                    .size(utils.size30to35.dp), // Set the desired size of the icon
                                contentDescription = "Arrow Icon" // Content description for accessibility
                            )
                        }
                    )

                }else{
                    // This transparent placeholder keeps the SpaceBetween spacing unchanged, so
                    // the counter does not shift when an arrow is hidden.
                    Icon(
                        imageVector =  Icons.Default.KeyboardArrowRight, // Set your arrow icon
                        tint = Color.Transparent,
                        contentDescription = "" // Content description for accessibility
                    )
                }
                if (listContent.isNotEmpty())
                {
                    // The counter is 1-based: index 2 of 5 items shows "3 / 5". On tap, pageView
                    // becomes the list size by turning it into a string, copying its chars and
                    // parsing them back, so 5 items give "5" and then 5; the toast then reports
                    // that value.
                    TextButton(
                        content = {
                            Text(
                                text = "${indexProduct.value + 1} / ${listContent.size}",
                                color = Color.White,
                                fontSize = getNonScaledSp(utils.size10to12)

                            )
                        },onClick = {
                            pageView = (java.lang.String.copyValueOf(listContent.size.toString().toCharArray())).toInt()
                            utils.shortToase("${pageView},li,stpage",context)
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = whiteBlack // Set background color when enabled
                        )
                    )
                }


                // Logs the list size and index to stdout each time the bottom bar is composed.
                println("listContentlistContent ${listContent.size} ${indexProduct.value}")
                // The next arrow appears only before the last item; for an empty list, size - 1 is
                // -1, so index 0 fails the test and the placeholder is drawn.
                if (indexProduct.value < listContent.size - 1)
                {
                    FloatingActionButton(
                        onClick = {
                            ProductDetailsUINextProduct()
                                  },
                        modifier = Modifier.size(utils.size30to35.dp),
                        backgroundColor = whiteBlack, // Set background color
                        content =
                        {
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowRight, // Set your arrow icon
                                tint = Color.White,
                                modifier = Modifier
                                    .padding(utils.size1) // Add padding around the icon
                                    .size(utils.size30to35.dp), // Set the desired size of the icon
                                contentDescription = "Arrow Icon" // Content description for accessibility
                            )
                        }
                    )
                }else{
                    Icon(
                        imageVector =  Icons.Default.KeyboardArrowRight, // Set your arrow icon
                        tint = Color.Transparent,
                        contentDescription = "" // Content description for accessibility
                    )
                }
            }
        },
        content = {
            // Display list of items
            if (stateProduct.value == 0)
            {
                // Type 0 reads every row through productDBViewmodel, which must be non-null here
                // or !! throws; other types filter the in-memory productContentList. Either way,
                // only rows whose product_type equals the number as a string are kept, e.g. "3"
                // for stateProduct 3.
                val filtered = productDBViewmodel!!.selectAll().filter { it.product_type ==  stateProduct.value.toString()}
                // The view model and listContent receive the same filtered list on every
                // composition of the content.
                viewmodel.productContent = filtered
                listContent = filtered
            }
            else
            {
                val filtered = productContentList.filter { it.product_type ==  stateProduct.value.toString()
                }
                viewmodel.productContent = filtered
                listContent = filtered
            }

            LaunchedEffect(indexProduct.value)
            {
                // Keyed on indexProduct, so the first entry and each move to another product run
                // the function returned by ProductDetailsUIScrollToTop on the shared list state.
                ProductDetailsUIScrollToTop(scrollState)()
            }
            LaunchedEffect(refreshh.value)
            {
                // Keyed on refreshh, so the loader runs on first composition and again each time
                // refreshh changes value.
                ProductDetailsUILoadContent(viewmodel)()
            }
            if (listContent.isNotEmpty())
            {
                // The index can still point past a list that has just become shorter; this check
                // skips drawing in that case instead of indexing out of range.
                if (indexProduct.value < listContent.size)
                {
                    Column(
                        modifier = Modifier
                         .fillMaxSize()
                             .background(if (darkMode) Color(0xFF454545) else Color.White)
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(10.dp)
                                .background(if (darkMode) Color(0xFF454545) else Color.White)
                                .fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = listContent[indexProduct.value].product_name,
                                textAlign = TextAlign.Center,
                                fontSize = getNonScaledSp(utils.size15to20),
                                color = if (darkMode) Color.White else Color.Black,
                                fontWeight = FontWeight.Bold
                            )

                            // productItems builds the item content for the current product; the
                            // list uses scrollState, the same state the scroll-to-top effect works
                            // on.
                            LazyColumn(
                                modifier = Modifier
                                 .padding(10.dp)
                                    .fillMaxSize(),
                                state = scrollState,
                                verticalArrangement = Arrangement.SpaceEvenly,
                                content = productItems(darkMode,isTab,viewmodel,context, coroutineScope)
                            )
                        }
                    }
                }
            }
            else
            {
                // Shown whenever the filter leaves no products of the selected type.
                NoDataFound()
            }

        }
    )
    // System back first closes the share overlay when customShare.targetState is set, and pops the
    // navigation stack only when the overlay is already closed.
    BackHandler {
        if (customShare.targetState){
            customShare.targetState = false
        }else{
            navController.popBackStack()
        }
    }
}
