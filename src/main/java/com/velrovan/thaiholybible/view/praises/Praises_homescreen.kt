/*
 * Shows a grid of praise categories as image cards, fetched once from a remote service and cached
 * in a top-level state. Praises_homeScreen draws the top bar and picks either an offline panel or
 * ContentViewParsis from a remembered connectivity flag. The two share a loader flag.
 * ContentViewParsis starts the request through categoryListByAppId only while parisesCategoryList
 * is empty, shows a spinner until the callback clears the loader, then lays out
 * ParisesCategoryComponent cards. Tapping a card stores the category id and name with
 * setCategoryDetails before navigating, in that order.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.categoryListbyAppid.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.categoryListbyAppid.categoryList
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.commonUI.NoInternetOfflineComponent
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.parises_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Top-level state that outlives the composable, so once filled, reopening the screen reuses it and
 * makes no new request; it stays empty after a failed request or a result other than "1".
 */
var parisesCategoryList= mutableStateOf<List<Data>>(emptyList())

@Composable
fun Praises_homeScreen(mainActivity: MainActivity, navController: NavHostController){

    val parises_viewmodelObj: parises_viewmodel = viewModel()
    // Top bar colour comes from the theme string saved in shared preferences; dark mode replaces
    // it with black below.
    var backgroundColor=Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,
        utils.theme)))
    val isDark: Boolean = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    if(isDark){
        backgroundColor=Color.Black
    }
    // Checked once and remembered; it only changes when the retry callback below runs, so the
    // screen does not follow later connectivity changes by itself.
    val checkForInternetConnection = remember { mutableStateOf(checkForInternet(mainActivity)) }
    // Content background, kept apart from the top bar colour: dark grey in dark mode, white
    // otherwise.
    val backgroungColorforapp =if (isDark) Color(0xFF454545) else Color.White
    Scaffold(topBar = {
        TopAppBar(
            backgroundColor = backgroundColor
        ) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor), contentAlignment = Alignment.TopStart){
                // Back arrow with no ripple (indication = null) that pops the navigation stack.
                Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null
                    ) {
                        navController.popBackStack()
                    },
                    tint = Color.White
                )
                Text(text = "1000 Praises", modifier = Modifier.align(Alignment.Center),
                    color = Color.White, fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontFamily = FontFamily(Font(R.font.regular)))
            }

        }
    },
        content = { paddingValues ->
            val loader= remember{ mutableStateOf(false) }
            if (!checkForInternetConnection.value) {
                // Retry callback: checks the connection again, and if it is back and nothing is
                // cached, sets the loader first so the spinner shows at once when
                // ContentViewParsis takes over and starts its request.
                NoInternetOfflineComponent({
                    checkForInternetConnection.value = checkForInternet(mainActivity)
                    if (checkForInternetConnection.value) {
                        if(parisesCategoryList.value.isEmpty()){
                            loader.value=true
                        }
                    }
                }, isDark, backgroungColorforapp)
            }else{
                // The same loader state is handed down, so the retry callback above and the fetch
                // inside ContentViewParsis control one spinner.
                ContentViewParsis(paddingValues, navController,parises_viewmodelObj,isDark,mainActivity,backgroungColorforapp,loader,)
            }
        }
    )


}

@Composable
fun ContentViewParsis(
    paddingValues: PaddingValues,
    navController: NavHostController,
    parises_viewmodelObj: parises_viewmodel,
    isDark: Boolean,
    mainActivity: MainActivity,
    ModeBackgroundColor: Color,
    Loader: MutableState<Boolean>
) {
    val screenWidth = LocalConfiguration.current
    val screenWidthDp = screenWidth.screenWidthDp
    if (parisesCategoryList.value.isEmpty()){
        // Launched only while the list is empty, and the true key keeps it from restarting on
        // recomposition. The loader is set before the request, and both callbacks clear it, so the
        // spinner ends on success, a non-"1" result or a failure.
        LaunchedEffect(true) {
            Loader.value=true
            // The app id is stored as an Int in preferences and sent as a string.
            categoryListByAppId(parises_viewmodelObj, utils.sharedHelper.getInt(mainActivity,
                "THOUSANR_PARISES_APP_ID").toString(),
                onresponce = { responce ->
                    if(responce.result=="1"){
                        // Only a result of "1" fills the list; anything else leaves it empty,
                        // which ends in the "No Data Found..." box.
                        parisesCategoryList.value=responce.data
                    }
                    Loader.value=false
                },
                onFailure = { message ->
                    Loader.value=false
                })
        }
    }
    val istabanddata = utils.isTabDevice(mainActivity)
    // Tablets get three columns, phones two.
    val columncount = if (istabanddata) 3 else 2
    val cellspadding = columncount*5
    // Width per card is the screen width split by columns, minus 5dp per column, in integer dp.
    // Example: a 360dp phone gives 360 / 2 - 10 = 170 wide and 255 tall; an 800dp tablet gives 800
    // / 3 = 266, minus 15 = 251 wide, and 376 tall after truncation.
    val width = screenWidthDp / columncount - cellspadding
    val height = (width * 1.5).toInt()
    val textColor = if (isDark) Color.White else Color.Black
    val cardBackground = if (isDark) Color.Black else Color.White
// The spinner wins over the grid whenever the loader is set, even if a list is already cached.
if (Loader.value){
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ModeBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}else{
    // Reaching this with an empty list means loading finished without data.
    if (parisesCategoryList.value.isNotEmpty()){
        LazyVerticalGrid(columns = GridCells.Fixed(columncount),
            modifier = Modifier
                .fillMaxSize()
                .background(ModeBackgroundColor)
                .padding(start = 5.dp, end = 5.dp),
            contentPadding = PaddingValues(5.dp),
            reverseLayout = false
        ) {
            val it=parisesCategoryList.value
            items(it.size) { index ->
                val it=it[index]
                // Each card gets the precomputed size; its click stores the category before
                // navigating.
                it?.let {  ParisesCategoryComponent(it.category_image, it.category_name,width,height,
                    {
                                    // Stores id and name for the list screen; done before navigate
                                    // so they are set when that route opens.
                                    setCategoryDetails(Pair(it.category_id, it.category_name))
                                    navController.navigate(Screen.ParisesList.route)
                        },cardBackground,textColor, istabanddata) }
            }
        }
    }else{
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ModeBackgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Text("No Data Found...",
                color = textColor
            )
        }
    }
}
}


@Composable
fun ParisesCategoryComponent(
    ImageUrl: String,
    Name: String,
    itemWidth: Int,
    itemHeight: Int,
    onClick: () -> Unit,
    cardColor: Color,
    textColor: Color,
    isTab: Boolean
) {
    // The text strip has a fixed height and the image takes the rest. Example: a 255dp phone card
    // gives 205dp of image and 50dp of text.
    val textHeight = if (isTab) 65 else 50
    Card(modifier = Modifier
        .padding(5.dp)
        .clickable(onClick = onClick)
        .width(itemWidth.dp)
        .height(itemHeight.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor=cardColor,
        elevation = 5.dp) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Card(modifier = Modifier
                .fillMaxWidth()
                .height((itemHeight-textHeight).dp)) {
                // Coil loads the URL and crops it to fill the image area, showing a spinner in the
                // Loading state and the image content in every other state.
                SubcomposeAsyncImage(
                    model = ImageUrl,
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                ) {
                    // Spinner while the image is loading
                    if (painter.state is AsyncImagePainter.State.Loading) {
                        CircularProgressIndicator()
                    } else {
                        SubcomposeAsyncImageContent()
                    }
                }
            }
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, end = 5.dp)
                .height(textHeight.dp)
                .background(cardColor),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center) {
                // Names are capped at two lines with an ellipsis, sized 21 on tablets and 18 on
                // phones.
                SharedTextComponent(text = Name,
                    color = textColor, fontSize = getNonScaledSp(if (isTab){21}else{18}), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
        }

}
}

/**
 * Runs the view model's Retrofit call asynchronously with enqueue and routes the outcome to one of
 * two callbacks. The second argument to getCategoryListbyAppId is always an empty string here.
 */
fun categoryListByAppId(
    parises_viewmodelObj: parises_viewmodel,
    Appid:String,
    onresponce: (data: categoryList) -> Unit,
    onFailure: (String) -> Unit
) {

    parises_viewmodelObj.getCategoryListbyAppId(Appid,"").enqueue(object :
        Callback<categoryList> {
        override fun onResponse(call: Call<categoryList>, response: Response<categoryList>) {
            // A response outside the 2xx range is reported as a failure with a fixed message, and
            // the body is not read.
            if (!response.isSuccessful) {
                onFailure("Responce Not Successfull")
                return
            }
            // A successful response passes its parsed body to the caller.
            onresponce(response.body()!!)
        }

        override fun onFailure(call: Call<categoryList>, t: Throwable) {
            // Network or conversion errors end up here; a null message becomes an empty string.
            onFailure(t.message ?: "")
        }
    })

}
