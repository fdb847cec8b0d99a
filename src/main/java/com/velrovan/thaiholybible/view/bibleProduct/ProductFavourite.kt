/*
 * Shows the user's favourite products as either a list or a two-column grid, wrapped in a share
 * overlay. ProductFavourite draws ProductFavouriteUI inside CustomShare and routes the back
 * button. ProductFavouriteUI loads favourites from productDBViewmodel, keeps one entry per
 * product_id, reverses the order and renders them. Several pieces of state are shared with other
 * screens: refreshh, indexProduct, stateProduct, productImgUrl, productCheck and
 * customShare.targetState. Grid taps flip refreshh, which makes the LaunchedEffect reload the
 * favourites, and the share button fills the share fields before opening the overlay.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import kotlinx.coroutines.launch

/**
 * Top-level snapshot state, so it lives for the whole process rather than for one composition, and
 * any composable that reads it recomposes when it changes.
 */
var expanded by mutableStateOf(false)
var filter by mutableStateOf("")

@Composable
fun ProductFavourite(navController: NavHostController, viewModel: productViewmodel = viewModel()) {
    // stringResource can only be called during composition, so the text is read here and handed to
    // the share overlay as a plain string.
    val sharecontent = stringResource(R.string.shareProductContent)

    // Nothing is drawn when utils.activity is null, but the BackHandler below is still registered.
    // The share text joins the title, URL and shareProductContent, each pair separated by a blank
    // line, e.g. "Title \n \n link \n \n content".
    utils.activity?.run {
        CustomShare(bitmaptest, null, viewModel.shareTitle.value + " \n \n " + viewModel.shareUrl + " \n \n " + sharecontent, { ProductFavouriteUI(navController, viewModel) }, this)
    }

    // Back closes an open share overlay first; only when the overlay is already closed does it pop
    // this screen off the back stack.
    BackHandler {
        if (customShare.targetState)
            customShare.targetState = false
        else navController.popBackStack()
    }

}

/**
 * Draws the favourites screen: a themed top bar with a layout toggle, then a list, a grid or
 * NoDataFound. It needs utils.activity and productDBViewmodel to be non-null, because both are
 * dereferenced with !!.
 */
@OptIn(ExperimentalAnimationApi::class)
@SuppressLint("SuspiciousIndication")
@Composable
fun ProductFavouriteUI(navController: NavHostController, viewModel: productViewmodel = viewModel()) {
    val context = LocalContext.current
    val tabletDevice = utils.isTabDevice(context)
    // The theme colour is a colour string stored in shared preferences. parseColor throws
    // IllegalArgumentException if that string is not a colour format it recognises.
    val color = Color(
        android.graphics.Color.parseColor(
            utils.sharedHelper.getString(
                context,
                utils.theme
            )
        )
    )

    // Connectivity is checked once, on first composition, and kept by remember. Later
    // recompositions reuse that value, so the share button acts on the state the screen opened
    // with.
    val checkInternet = remember {
        mutableStateOf(
            com.velrovan.thaiholybible.view.checkForInternet(
                context
            )
        )
    }

    Custom_AlertDialog(viewModel.circlealert)


    val scope = rememberCoroutineScope()
    // Throws NullPointerException if utils.activity is null at this point.
    var dark = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    var selectSeqenceType by remember { mutableStateOf(false) }

    // In dark mode the top bar is black instead of the stored theme colour.
    var collapseColor = if (dark) {
        Color.Black
    } else {
        color
    }

    Column(
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        CustomeTopBar(
            backgroundcolor = collapseColor,
            title = "Favourite",
            textcolor = Color.White,
            fontsize = utils.size15to20,
            elevation = 0,
            Modifier.noRippleClickable { navigateBack(navController) }
        ){
            // The toggle starts at false, which is the grid. The icon shows the layout currently
            // on screen: the list icon while the list is shown, the grid icon while the grid is
            // shown.
            IconButton(
                onClick = { selectSeqenceType = !selectSeqenceType },
                modifier = it.animateContentSize(tween(800))
            ) {
                if (selectSeqenceType) {
                    Icon(painterResource(id = R.drawable.listicon), null, tint = Color.White)
                } else {
                    Icon(painterResource(id = R.drawable.gridicon), null, tint = Color.White)

                }
            }

        }

        Column(
            Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This runs again on every recomposition of this Column, so the favourites are queried
            // afresh each time the screen recomposes.
            viewModel.productFavourite =
                productDBViewmodel!!.favouriteContent(true)  // favourite content

            // keep only the first entry of each product
            val xyz = arrayListOf<ProductData>()
            val abc = viewModel.productFavourite

            // Keeps the first entry for each product_id and drops later duplicates, checking each
            // item against every item kept so far. Example: ids [3, 5, 3, 7] become [3, 5, 7], and
            // after the reverse below [7, 5, 3].
            for (i in abc) {
                if (xyz.any { it.product_id == i.product_id })
                    continue
                else
                    xyz.add(i)

            }
            viewModel.filterFavourite = xyz.reversed()


            // Runs after composition and again whenever refreshh flips, which the grid's favourite
            // button does. It assigns favouriteContent(true) directly, without the dedupe and
            // reverse done above.
            LaunchedEffect(key1 = refreshh.value) {
                viewModel.filterFavourite =
                    productDBViewmodel!!.favouriteContent(true)
            }

            // An empty result shows NoDataFound instead of either layout.
            if (viewModel.filterFavourite.isNotEmpty()) {

                // Switches between layouts with an 800 ms fade in and out. Both layouts key their
                // items by position rather than product_id. In the grid, the favourite button
                // checks favornot: a product that is not yet a favourite is added with the current
                // time and true; otherwise addFavourite is called with its stored product_favTime
                // and false.
                AnimatedContent(
                    targetState = selectSeqenceType, label = "",
                    transitionSpec = { fadeIn(tween(800)) togetherWith fadeOut(tween(800)) }

                ) { stateofLayout ->

                    if (stateofLayout)
                        // A row tap navigates to the details screen and sets indexProduct to the
                        // tapped position. It also copies the pager state into stateProduct, which
                        // the grid tap does not do.
                        LazyColumn(
                            Modifier
                                .fillMaxSize()
                                .background(if (dark) Color(0xFF454545) else Color.White), content = {
                                itemsIndexed(viewModel.filterFavourite, key = { i, v -> i }) { j, doc ->

                                    ListView(
                                        item =doc,
                                        viewModel = viewModel,
                                        scope = scope,
                                        darkThemeColor = dark,
                                        themeColor = color,
                                        onClickProduct = {
                                            navController.navigate(Screen.bibleProductFavouriteDetailsScreen.route)
                                            indexProduct.value = j
                                            stateProduct.value=viewModel.pagerState.value
                                        },tabletDevice
                                    )
                                }
                            }, verticalArrangement = Arrangement.Top)
                    else
                        LazyVerticalGrid(columns = GridCells.Fixed(2),
                            modifier = Modifier
                                .fillMaxSize()
                                .background(if (dark) Color(0xFF454545) else Color.White),
                            content = {
                                itemsIndexed(
                                    viewModel.filterFavourite,
                                    key = { i, v -> i }) { j, data ->

                                    GridViewContent(item = data,
                                        click = {

                                            navController.navigate(Screen.bibleProductFavouriteDetailsScreen.route)
                                            indexProduct.value = j

                                        },
                                        function = {
                                            refreshh.value = refreshh.value.not()

                                            if (productDBViewmodel!!.favornot(data.product_id).not())
                                                productDBViewmodel!!.addFavourite(
                                                    data.product_id,
                                                    System.currentTimeMillis(),
                                                    true
                                                )
                                            else
                                                productDBViewmodel!!.addFavourite(
                                                    data.product_id,
                                                    data.product_favTime,
                                                    false
                                                )


                                        },
                                        shareFunction = {
                                            viewModel.shareTitle.value = data.product_name
                                            viewModel.shareDescription = data.product_shortdesc
                                            viewModel.shareUrl = data.product_link

                                            productCheck = false
                                            productImgUrl.value = data.product_image

                                            if (checkInternet.value) {
                                                // Converts the product image into a bitmap for
                                                // sharing; the callback then opens the share overlay
                                                // drawn by CustomShare in ProductFavourite. Without
                                                // a connection, a toast is shown instead.
                                                productBitmapConvert(viewModel) {
                                                    // targetState is set from a coroutine on the
                                                    // composition's scope rather than directly inside
                                                    // the conversion callback.
                                                    scope.launch { customShare.targetState = true }
                                                }
                                            } else
                                                utils.ToastMessage(
                                                    utils.activity!!,
                                                    utils.activity!!.resources.getString(R.string.no_internet_desc)
                                                )


                                        },
                                        dark,
                                        color,
                                        isTab = tabletDevice
                                    )

                                }
                            })

                }


            } else
                NoDataFound()
        }


    }
}
