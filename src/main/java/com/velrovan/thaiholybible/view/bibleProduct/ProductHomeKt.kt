/*
 * Lists the products of one category, taken from the shared productContent flow and kept only
 * where product_type matches pagerState, as either a two-column grid or a one-column list,
 * depending on viewModel.viewChange. In both layouts a remembered derivedStateOf checks whether
 * the last visible item is the end of the list. A LaunchedEffect keyed on the scroll flag then
 * calls productApiCall for the current category. StartNextApiCall is set just before that call and
 * cleared by its onApiFinished callback, and while it is true an indeterminate bar overlays the
 * bottom of the list. Tapping a card writes designClass, indexProduct and stateProduct and then
 * navigates to the product detail route.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch


// Shows the products of the selected category as a grid or a column and loads the next page
// when the end of the list is reached.
@Composable
fun MotherCare(
    viewModel: productViewmodel,
    scope: CoroutineScope,
    darkThemeColor: Boolean,
    navController: NavHostController,
    themeColor: Color,
    productApiView: productApiviewmodel
)
{
    // The context is only read here to decide tabDevice.
    var context = LocalContext.current
    // tabDevice chooses the larger title font (14sp against 12sp) and the taller title box (100dp
    // against 80dp) on the widest screens.
    val tabDevice = utils.isTabDevice(context)

    // Remembered across recompositions, this flag goes true when a next-page call starts and back
    // to false only when productApiCall invokes onApiFinished. It is read at the bottom of the Box
    // to show the progress bar.
    var StartNextApiCall by remember { mutableStateOf(false) }



    // The flow is collected only while the lifecycle is at least STARTED. Each new list it emits,
    // for example after another page is appended, recomposes this screen.
    val state = productContent.collectAsStateWithLifecycle()
    // pagerState.value is compared as a string, so when it holds 3 only products whose
    // product_type is "3" are kept. The positions in this filtered list are the indexes handed to
    // the detail screen.
    val productbyCat = state.value.filter { it.product_type==pagerState.value.toString() }


    // When no product matches the current category, none of the layout below is built and
    // NoDataFound is shown instead.
    if (productbyCat.isNotEmpty())
    {
        // A Box is used so the progress bar can be aligned to BottomCenter on top of whichever
        // list is shown.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        )
        {
            // When viewChange is true, products are shown two per row with the image above the
            // title. Otherwise they are shown one per row with the title to the left of the image.
            if (viewModel.viewChange.value)   // Value For Two Grid in One Line
            {
                // This holds the grid's scroll position and layoutInfo, which the end-of-list
                // check reads.
                val gridState = rememberLazyGridState()

                // When the key equals "0", no end-of-list check and no next-page call are set up,
                // but the grid is still drawn.
                if(utils.PRODUCTNEXTPAGEKEY_TEST!="0")
                {

                    // Offset from the item count that marks the end of the grid
                    val subvalue = if (gridState.layoutInfo.totalItemsCount % 2 == 0) 1 else 2
                    // Worked numbers: with 10 items subvalue is 1, so the grid counts as ended
                    // when the last visible index is 9. With 9 items subvalue is 2, so it counts
                    // as ended at index 7. derivedStateOf re-reads layoutInfo on change and only
                    // notifies readers when the boolean actually flips.
                    val endOfList = remember {
                        derivedStateOf {
                            // lastOrNull() is null when no item is laid out, so the comparison is
                            // false and nothing is loaded.
                            gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == (gridState.layoutInfo.totalItemsCount - subvalue)
                        }
                    }


                    // The effect restarts whenever isScrollInProgress changes, that is when a
                    // scroll starts and when it stops. Each run checks endOfList once.
                    LaunchedEffect(gridState.isScrollInProgress)
                    {
                        if (endOfList.value)
                        {
                            println("NextPagerValue Comming Start Inside BEfore "+utils.PRODUCTNEXTPAGEKEY_TEST+" ")
                            // The flag is raised before the call so the progress bar appears while
                            // the page loads. The onApiFinished lambda lowers it again.
                            StartNextApiCall = true
                            println("NextPagerValue Comming Start Inside "+utils.PRODUCTNEXTPAGEKEY_TEST+" ")
                            // The current category from pagerState is passed along, so the request
                            // is for the category on screen.
                            productApiCall(viewModel, productApiView,pagerState.value,onApiFinished = {StartNextApiCall = false})
                        }
                    }

                }



                // Exactly two columns are used whatever the screen width, on a dark grey
                // background in dark theme and white otherwise.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize().background(
                        if (darkThemeColor)
                            Color(0xFF454545)
                        else
                            androidx.compose.ui.graphics.Color.White
                    ),
                    state = gridState
                )
                {
                    // index is the position in productbyCat, the filtered category list, not in
                    // the full productContent list.
                    itemsIndexed(productbyCat)
                    { index, _ ->
                        Card(
                            shape = RectangleShape, elevation = 4.dp,
                            modifier = Modifier.padding(8.dp)
                                .clickable(
                                    enabled = true,
                                    onClickLabel = null,
                                    role = null,
                                    onClick =
                                    {
                                        scope.launch {
                                            // These shared values are written inside the launched
                                            // coroutine before navigate, so they are already set
                                            // when the detail route is pushed.
                                            viewModel.designClass.value = 5
                                            // the detail screen shows the product at this index of the category
                                            indexProduct.value = index
                                            // The category is stored with the index because the
                                            // index only identifies a product within this
                                            // category's filtered list.
                                            stateProduct.value = pagerState.value
                                            // launchSingleTop keeps a second copy of the detail
                                            // destination from being pushed if it is already on
                                            // top of the back stack.
                                            navController.navigate(route = Screen.bibleProductDetailScreen.route) {
                                                launchSingleTop = true
                                            }
                                        }
                                    }).background(
                                    if (darkThemeColor)
                                        Color(0xFF6695CF)
                                    else
                                        Color.White
                                ), backgroundColor = if (darkThemeColor)
                                Color(0xFF6695CF)
                            else
                                Color.White
                        )
                        {


                            // The image sits above the title in each grid cell.
                            Column() {

                                // The image is 120dp tall in landscape and 140dp in portrait. Its
                                // cache key differs from the one used by the one-column layout.
                                SimpleAsyncImageCache(
                                    modifier = Modifier

                                        .height(
                                            if (utilities.isLandscape(LocalConfiguration.current))
                                                120.dp
                                            else
                                                140.dp
                                        )
                                        .fillMaxWidth(),
                                        This_Strings_URL = productbyCat[index].product_image,
                                    themeColor,
                                    KEY_CACHE = "productlistNs"
                                )


                                // The title height comes from the system-wide screen width, not
                                // from LocalConfiguration. For example, 320dp gives 55dp, 350dp
                                // gives 60dp, and 400dp gives 65dp. At 500dp it is 100dp on a
                                // tablet and 80dp otherwise.
                                Text(
                                    text = productbyCat[index].product_title,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(
                                            if (Resources.getSystem().configuration.screenWidthDp < 380)
                                                if (Resources.getSystem().configuration.screenWidthDp < 330)
                                                    55.dp
                                                else
                                                    60.dp
                                            else if (Resources.getSystem().configuration.screenWidthDp < 420)
                                                65.dp
                                            else if (tabDevice) 100.dp else 80.dp

                                        )
                                        .padding(7.dp),
                                    style = TextStyle(
                                        fontWeight = FontWeight.Bold,
                                        fontSize = if (tabDevice)
                                            14.sp
                                        else
                                            12.sp, textAlign = TextAlign.Center
                                    ),
                                    color = if (darkThemeColor)
                                        Color(0xFF031AE0)
                                    else
                                        themeColor

                                )


                            }


                        }


                    }


                }


            }
            else {

                // This holds the list's scroll position and layoutInfo for the end-of-list check
                // below.
                val lazyState = rememberLazyListState()
                // As in the grid branch, paging is only wired up when the key is not "0".
                if(utils.PRODUCTNEXTPAGEKEY_TEST !="0")
                {


                // With one item per row, the end is the very last index. For 20 items, endOfList
                // becomes true once index 19 is visible.
                val endOfList = remember {
                    derivedStateOf {
                        lazyState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == (lazyState.layoutInfo.totalItemsCount - 1)
                    }
                }


                    // The effect reruns when scrolling starts or stops and requests the next page
                    // if the end is visible at that moment.
                    LaunchedEffect(lazyState.isScrollInProgress)
                    {
                        if (endOfList.value)
                        { StartNextApiCall = true
                            // StartNextApiCall is set just before the call and cleared by
                            // onApiFinished, which keeps the progress bar in step with the
                            // request.
                            productApiCall(viewModel, productApiView,pagerState.value,onApiFinished = {StartNextApiCall = false})
                        }
                    }

                }



                // The list fills the Box and uses the same dark grey or white background as the
                // grid.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().background(
                        if (darkThemeColor)
                            Color(0xFF454545)
                        else
                            androidx.compose.ui.graphics.Color.White
                    ),
                    state = lazyState
                ) {
                    itemsIndexed(productbyCat)
                    { index, _ ->
                        val configuration = LocalConfiguration.current
                        // The card behaves like the grid card: its tap records the same index and
                        // category and opens the same detail route.
                        Card(
                            shape = RectangleShape, elevation = 4.dp,
                            modifier = Modifier.padding(8.dp)
                                .clickable(
                                    enabled = true,
                                    onClickLabel = null,
                                    role = null,
                                    onClick =
                                    {
                                        scope.launch {
                                            viewModel.designClass.value = 5
                                            // the detail screen shows the product at this index of the category
                                            indexProduct.value = index
                                            stateProduct.value = pagerState.value
                                            navController.navigate(route = Screen.bibleProductDetailScreen.route) {
                                                launchSingleTop = true
                                            }
                                        }
                                    }).background(
                                    if (darkThemeColor)
                                        Color(0xFF6695CF)
                                    else
                                        Color.White
                                ), backgroundColor = if (darkThemeColor)
                                Color(0xFF6695CF)
                            else
                                Color.White
                        )
                        {

                            // The image is pinned to the top-end corner and the title takes the
                            // space left of it.
                            ConstraintLayout(Modifier.fillMaxWidth()) {

                                val (
                                    productImage,
                                    producttitle
                                ) = createRefs()


                                // The title column is laid out against productImage, so its
                                // position depends on the image's size.
                                Column(modifier = Modifier
                                    .constrainAs(producttitle)
                                    {
                                        // The title is placed beside the image, between the
                                        // parent's start and the image's start.
                                        top.linkTo(
                                            productImage.top,
                                            margin = 15.dp
                                        )
                                        start.linkTo(parent.start, margin = 4.dp)
                                        end.linkTo(productImage.start, margin = 4.dp)
                                        // Top and bottom are linked to the image's edges, so
                                        // the title is centred vertically beside the image.
                                        bottom.linkTo(productImage.bottom, margin = 25.dp)
                                        // fillToConstraints makes the width span from the parent's
                                        // start margin to the image's start margin.
                                        width = Dimension.fillToConstraints

                                    }
                                    .fillMaxWidth()
                                ) {

                                    // This uses the same width-based height table as the grid
                                    // title, e.g. 60dp on a 350dp-wide screen.
                                    Text(
                                        text = productbyCat[index].product_title,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(
                                                if (Resources.getSystem().configuration.screenWidthDp < 380)
                                                    if (Resources.getSystem().configuration.screenWidthDp < 330)
                                                        55.dp
                                                    else
                                                        60.dp
                                                else if (Resources.getSystem().configuration.screenWidthDp < 420)
                                                    65.dp
                                                else if (tabDevice) 100.dp else 80.dp

                                            )
                                            .padding(7.dp),
                                        style = TextStyle(
                                            fontWeight = FontWeight.Bold,
                                            fontSize = if (tabDevice)
                                                14.sp
                                            else
                                                12.sp,
                                            textAlign = TextAlign.Center
                                        ),
                                        color = if (darkThemeColor)
                                            Color(0xFF031AE0)
                                        else
                                            themeColor
                                    )
                                }


                                // clipToBounds keeps the image inside its fixed box. At or above
                                // tabsize the box is 200dp wide and 120dp tall, and below it the
                                // box is 130dp wide and 200dp tall.
                                Column(
                                    modifier = Modifier
                                        .clipToBounds()
                                        .height(
                                            if (configuration.screenWidthDp.dp >= tabsize)
                                                120.dp
                                            else
                                                200.dp
                                        )
                                        .constrainAs(productImage) {
                                            // Only top and end are constrained, so the image hugs
                                            // the top-right of the card with a 10dp end margin.
                                            top.linkTo(parent.top)
                                            end.linkTo(parent.end, margin = 10.dp)


                                            // The width is a fixed Dimension.value, not wrap or
                                            // fill, so the title's available width is known before
                                            // layout.
                                            width = Dimension.value(
                                                if (configuration.screenWidthDp.dp >= tabsize)
                                                    200.dp
                                                else
                                                    130.dp
                                            )

                                        },

                                    ) {



                                    // The image fills the clipped box and uses its own cache key,
                                    // separate from the grid's.
                                    SimpleAsyncImageCache(
                                        modifier = Modifier.fillMaxSize(),
                                        productbyCat[index].product_image,
                                        themeColor,
                                        KEY_CACHE ="ProductListDetailsPnmg"
                                    )

                                }

                            }

                        }
                    }

                }
            }

            // The bar is only composed while a next-page request is running.
            if(StartNextApiCall)
            {

                // No progress value is given, so the bar is indeterminate. It is 10dp tall, white
                // on a themeColor track, and drawn over the bottom of the list.
                LinearProgressIndicator(modifier = Modifier.align(Alignment.BottomCenter).clip(RoundedCornerShape(10.dp)).height(10.dp).fillMaxWidth() , color = Color.White, backgroundColor =themeColor )

            }



        }


    }
    else
    {
        // This also covers the case where products exist but none belong to the selected category.
        NoDataFound()
    }

}
