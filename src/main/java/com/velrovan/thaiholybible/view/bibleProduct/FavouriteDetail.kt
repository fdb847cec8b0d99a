/*
 * Shows the user's favourite products one at a time, with a top bar, a bottom bar of previous,
 * open-link and next buttons, and a body for the current product. FavouriteDetail wraps
 * FavouriteDetailUI in CustomShare along with share text built from viewModel fields.
 * FavouriteDetailUI reloads the favourites from productDBViewmodel on every recomposition and
 * stores them reversed in filterFavourite. The shared indexProduct value then picks which entry is
 * shown and which arrows appear. The bar colour comes from a theme string in shared preferences
 * and becomes black in dark mode.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable

/**
 * Draws a bar with a back arrow at the start, a bold centred title and an optional end slot. The
 * caller's modifier is applied only to the arrow, so a click handler passed in makes just the
 * arrow tappable. EndIcon receives a modifier already aligned to the centre end.
 */
@Composable
fun CustomeTopBar(backgroundcolor:Color,title:String,textcolor:Color,fontsize:Int, elevation:Int = 0, modifier:Modifier, EndIcon:(@Composable (Modifier) -> Unit)? = null){
    TopAppBar(
        backgroundColor = backgroundcolor,
        elevation = elevation.dp
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
            // The arrow is always tinted white, whatever textcolor is.
            Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", modifier = modifier
                .size(utils.iconfortopbar.dp)
                .align(Alignment.CenterStart), tint = Color.White)
            Text(text = title,modifier = Modifier.align(Alignment.Center), color = textcolor, fontSize =fontsize. getNonScaledSp(), fontWeight = FontWeight.Bold)
            EndIcon?.invoke(Modifier.align(Alignment.CenterEnd))
        }
    }
}
@Composable
fun FavouriteDetail(navController: NavHostController, viewModel: productViewmodel = viewModel()){
    // Read during composition so the localized text can be added to the share message.
    val shareContent = stringResource(id = R.string.shareProductContent)

    val activity = utils.activity
    // When utils.activity is null, this screen draws nothing at all.
    if (activity != null) {
        // The share message is the title, the URL and shareContent, separated by blank lines, and
        // the screen itself is passed in as the content lambda.
        CustomShare(bitmaptest, null, "${viewModel.shareTitle.value} \n \n  ${viewModel.shareUrl} \n \n  ${shareContent}", {FavouriteDetailUI(navController,viewModel)}, activity)
    }
}
@Composable
fun FavouriteDetailUI(navController: NavHostController, viewModel: productViewmodel = viewModel()){
    val context = LocalContext.current

    // Dialog visibility follows viewModel.circlealert.
    Custom_AlertDialog(openDialog = viewModel.circlealert)

    // This runs on every recomposition, so the favourites are fetched again each time and replace
    // the previous list.
    viewModel.productFavourite = productDBViewmodel!!.favouriteContent(true)

    // Newest favourites first
    viewModel.filterFavourite = viewModel.productFavourite.reversed()

    // The stored theme string must be in a form that android.graphics.Color.parseColor accepts,
    // such as "#FF6200EE", or parseColor throws IllegalArgumentException.
    var ThemeModeColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))

    var device = utils.isTabDevice(context)

    var isDark = utils.sharedHelper.getBoolean(context, utils.dark)

    if (isDark){
        ThemeModeColor = Color.Black
    }
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = { CustomeTopBar(backgroundcolor = ThemeModeColor, title = "Favourite",
            textcolor = Color.White, fontsize = utils.size15to20, elevation = 0, modifier =
            Modifier.noRippleClickable { PopBackStackAction(navController)() }) },


        bottomBar = {

            var buttonColors: Color = Color.Black
            buttonColors = if (isDark){
                Color.Black
            }
            else{
                // This parses the same theme string as above, but reads it through utils.activity
                // rather than the composition context.
                Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(utils.activity!!, utils.theme)))
            }

            var state = remember {
                // The internet check runs only on the first composition, because remember keeps
                // the result. That state is then handed to the open-link action.
                mutableStateOf<Boolean>(checkForInternet(context))
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .background(if(isDark) Color(0xFF454545) else Color.White)
                .padding(utils.size10to20.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {

                // When there is no previous entry, a transparent icon takes the arrow's place so
                // that SpaceBetween keeps the centre button centred. For example, with 3
                // favourites at index 0, the left slot is an invisible placeholder.
                if (indexProduct.value>0){
                    FloatingActionButton(onClick = { DecrementProductIndexAction()}, modifier = Modifier.size(utils.size30to35.dp), backgroundColor =
                    buttonColors, content = { favouriteDetailLambda1() })
                }
                else{
                    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.Transparent)
                }

                // The open-link button appears only when there is at least one favourite to open.
                if(viewModel.filterFavourite.isNotEmpty()){
                    TextButton(onClick = { OpenProductLinkAction(state,viewModel,context)() }, colors = ButtonDefaults.buttonColors(backgroundColor = buttonColors)) {
                        favouriteDetailLambda2()
                    }
                }
                // With 3 favourites, next appears at indices 0 and 1 and is replaced by a
                // placeholder at index 2. With an empty list, size-1 is -1, so next never appears.
                if (indexProduct.value<viewModel.filterFavourite.size-1){
                    FloatingActionButton(onClick = { IncrementProductIndexAction() },  modifier = Modifier.size(utils.size30to35.dp), backgroundColor =
                    buttonColors, content = { favouriteDetailLambda3()})
                }
                else{
                    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.Transparent)
                }
            }
        },
        content = {
            if(viewModel.filterFavourite.isNotEmpty()){
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (isDark) Color(0xFF454545) else Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    println("${viewModel.filterFavourite.size} --------- ${indexProduct.value}")
                    // This guards the list lookup below. If the index has reached or passed the
                    // size, for example after the list shrinks, the body stays empty instead of
                    // indexing out of range.
                    if (viewModel.filterFavourite.size > indexProduct.value){
                        Column(modifier = Modifier
                            .padding(10.dp)
                            .background(if (isDark) Color(0xFF454545) else Color.White)
                            .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = viewModel.filterFavourite[indexProduct.value].product_name,
                                color = if (isDark) Color.White else Color.Black,
                                fontSize = utils.size15to20.getNonScaledSp(),
                                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

                            LazyColumn(modifier = Modifier
                                .padding(10.dp)
                                .fillMaxSize(), verticalArrangement = Arrangement.SpaceEvenly){
                                // The rows for the current product come from favouriteDetailItems,
                                // which receives the dark flag, the tablet flag, the context and
                                // the coroutine scope.
                                favouriteDetailItems(isDark,viewModel,device,navController = navController, context = context , scope = coroutineScope)

                            }
                        }
                    }
                }
            }
        }

    )

    // Close the share sheet first, otherwise leave the screen
    BackHandler {
        // The first back press only hides an open share sheet, and a later press leaves the
        // screen.
        if (customShare.targetState){
            customShare.targetState = false
        }

        else{
            navController.popBackStack()
        }
    }
}
