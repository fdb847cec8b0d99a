/*
 * Shows a two-page quotes screen: page 0 lists image-quote categories and page 1 lists text-quote
 * categories, each as a grid of coloured tiles that navigate to that category's screen. On first
 * composition the screen either requests both category lists with the ids stored through
 * sharedHelper or, when no image category id is stored, first fetches app configuration through
 * check_API_INFO, which stores the ids and then issues the same two requests. The Retrofit
 * callbacks write results into the top-level Imageresponse and textresponse and flip two
 * MutableState flags owned by the composable, moving each page from spinner to grid or error text.
 * The two flags run in opposite senses: alert false means the image page is still waiting, while
 * allert true means the text page is still waiting.
 */
package com.velrovan.thaiholybible.view.image

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.audio_bible_basepath_type
import com.velrovan.thaiholybible.view.utils.Companion.audio_bible_baseurl
import com.velrovan.thaiholybible.view.utils.Companion.audiobibleisenable
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.texttospeechisenable
import com.velrovan.thaiholybible.view.utils.Companion.texttospeechlanguagecode
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewmodel.newviewmodel
import com.velrovan.thaiholybible.ui.theme.fer
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//font size of the tab labels
var size = 0

/**
 * Category list for page 0, kept at top level so it outlives the composable; page 0 reads it
 * during composition once alert has turned true.
 */
var Imageresponse: imagecatapp? = null
/**
 * Category list for page 1, written by TextCatAPICall and read by page 1 once allert is false.
 */
var textresponse: imagecatapp? = null
/**
 * Shown code only ever sets this to 1, after the first text-category request is issued, so later
 * passes through the screen reuse the textresponse already held instead of asking again.
 */
var oneTimeTextQuotesApiCall = 0

/**
 * Builds the quotes screen: reads the stored category ids to choose the first page and whether
 * tabs and swiping are offered, starts the category requests, and renders each page from the
 * shared flags and responses.
 */
@ExperimentalPagerApi
@Composable
fun quotes(mainActivity: MainActivity, navController: NavHostController) {


    // Image-page readiness flag: it starts false, which shows the spinner, and ImageAPICall or
    // check_API_INFO set it true when a result or failure arrives, after which page 0 shows either
    // the grid or the error text.
    val alert = remember { mutableStateOf(false) }
    // Text-page loading flag with the opposite sense: it starts false, is set true just before
    // TextCatAPICall is issued, and TextCatAPICall sets it back to false, so the page 1 spinner
    // shows only while that request is pending.
    val allert = remember { mutableStateOf(false) }
    val context: Context = mainActivity
    // Because size is a top-level var it is rewritten on every composition: 23 on tablets, 18
    // otherwise, later passed through getNonScaledSp for the tab labels.
    if (utils.isTabDevice(context)){
        size = 23
    }else{
        size = 18
    }

    val scope =rememberCoroutineScope()

    // Picks the first page from which ids are stored. Traced: both ids stored gives 0; textcatid
    // missing gives 0 whatever imagecatid holds; imagecatid missing but textcatid stored gives 1,
    // the only case that opens on the text page.
    val initialPage = if (sharedHelper.getString(context, "imagecatid").isNullOrEmpty() || sharedHelper.getString(context, "textcatid").isNullOrEmpty()){
        if (sharedHelper.getString(context, "textcatid").isNullOrEmpty()){
            0
        }else{
            1
        }
    }else{
       0
    }

    // The pager state is remembered, so initialPage only matters when the state is first created;
    // later recompositions keep the current page.
    val pagerState = rememberPagerState(initialPage = initialPage)




    // Top bar colour as an ARGB Int: dark mode wins, then a stored theme colour string, then a
    // default chosen by utils.APPTYPE and utils.APPTHEME. The same Int colours the tab row in
    // light mode.
    val color = if (sharedHelper.getBoolean(context, utils.dark)) {
        android.graphics.Color.parseColor("#000000")
    } else if (!sharedHelper.getString(context, utils.theme).isNullOrEmpty()) {
        // The stored theme value must be a string android.graphics.Color.parseColor accepts, such
        // as a #RRGGBB code; anything else makes parseColor throw during composition.
        android.graphics.Color.parseColor(sharedHelper.getString(context, utils.theme))
    } else {
        if (utils.APPTYPE == 1) {
            if (utils.APPTHEME == 5) {
                android.graphics.Color.parseColor("#043153")
            } else {
                android.graphics.Color.parseColor("#3e54af")
            }
        } else {
            android.graphics.Color.parseColor("#009000")
        }
    }

    // Guards the requests so they start once rather than on every recomposition: the flag is set
    // before any request is made, and tapping the image tab clears it, so the next recomposition
    // repeats the fetch.
    if (!utils.im) {
        utils.im = true
        // The stored image category id decides the path: a non-empty id means configuration was
        // fetched earlier and both category lists can be requested directly; an empty id sends the
        // screen through check_API_INFO first.
        val imageid = sharedHelper.getString(context, "imagecatid")!!
        if (imageid.length > 0) {
            ImageAPICall(mainActivity, alert,allert)
            // allert is raised before the call so page 1 shows its spinner until TextCatAPICall
            // lowers it; when oneTimeTextQuotesApiCall is already 1, allert stays false and page 1
            // renders the textresponse held from the earlier request.
            if (oneTimeTextQuotesApiCall == 0){
                allert.value = true
                TextCatAPICall(mainActivity,allert)
                oneTimeTextQuotesApiCall = 1
            }
        } else {
            check_API_INFO(mainActivity, alert,allert)
        }
    }

    // Connectivity is checked when this state is created; both pages read this one value, so the
    // Retry button on either page re-runs checkForInternet and updates both.
    val networkStatus = remember { mutableStateOf(checkForInternet(context)) }

    
    // Only the size of this two-entry list is used, as the pager's page count.
    val quotes_list = remember { mutableListOf(mainActivity.resources.getString(R.string.label_Quotes), mainActivity.resources.getString(R.string.label_textQuotes)) }

    // Twelve tile colours cycled by tile index modulo the list size, e.g. tile 13 gets 13 % 12 =
    // 1, the second colour.
    val listchaptercolor =
        listOf(
            Color(android.graphics.Color.parseColor("#eb5105")),
            Color(android.graphics.Color.parseColor("#ebb187")),
            Color(android.graphics.Color.parseColor("#b687eb")),
            Color(android.graphics.Color.parseColor("#e687eb")),
            Color(android.graphics.Color.parseColor("#eb878f")),
            Color(android.graphics.Color.parseColor("#ebb787")),
            Color(android.graphics.Color.parseColor("#ebdc87")),
            Color(android.graphics.Color.parseColor("#cfeb87")),
            Color(android.graphics.Color.parseColor("#8ceb87")),
            Color(android.graphics.Color.parseColor("#87ebe1")),
            Color(android.graphics.Color.parseColor("#87a2eb")),
            Color(android.graphics.Color.parseColor("#8e87eb"))
        )


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (sharedHelper.getBoolean(context, utils.dark)) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopAppBar(
            modifier = Modifier.height(70.dp),
            backgroundColor =  Color(color)
        ) {

            Box(Modifier.fillMaxSize().background(Color(color)), contentAlignment = Alignment.TopStart) {

                // Back arrow pops the back stack; indication = null removes the press ripple, and
                // the shared interactionSource from utils is passed instead of a per-icon one.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    tint = Color.White,
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = {
                                navController.popBackStack()
                            }
                        ),
                    contentDescription = ""
                )

                Text(
                    text = stringResource(R.string.label_Quotes),
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.ExtraBold

                )

                // The favourites route carries pagerState.currentPage at the moment of the tap, so
                // the segment after " /" is 0 on the image page and 1 on the text page.
                Icon(
                    painter = painterResource(id = R.drawable.faved),
                    contentDescription = "",
                    tint = Color(android.graphics.Color.parseColor(utils.like)),
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .padding(end = 5.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = {
                                // open the saved quotes of the selected tab
                                navController.navigate(Screen.fav.route + " /" + pagerState.currentPage)
                            }
                        )
                )

            }
        }



        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Used behind each grid tile's 5dp padding so the padding matches the screen
            // background and reads as a gap between tiles.
            val backgroundColor = if (sharedHelper.getBoolean(context, utils.dark)) Color(android.graphics.Color.parseColor("#454545")) else Color.White

            val textid = utils.sharedHelper.getString(context, "textcatid")
            val imageid = utils.sharedHelper.getString(context, "imagecatid")

            // The tab row is drawn only when both ids are stored; with either missing there are no
            // tabs and swiping is also disabled below, leaving the pager fixed on initialPage.
            if (textid.isNullOrEmpty() || imageid.isNullOrEmpty()){
            }else{
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(Color.White),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    // Tapping the image tab clears the guard checked before the requests so the
                    // image fetch reruns, then animates to page 0 in the remembered scope because
                    // animateScrollToPage is a suspend function.
                    Column(
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    utils.im = false
                                    scope.launch {
                                        pagerState.animateScrollToPage(0)
                                    }
                                }
                            )
                            .weight(1f)
                            .height(
                                if (pagerState.currentPage == 0) {
                                    55.dp
                                } else {
                                    60.dp
                                }
                            )
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (sharedHelper.getBoolean(context, utils.dark)) {
                                            "#b3b1b1"
                                        } else {
                                            // In light mode this uses the top bar colour, which
                                            // falls back to a default when no theme is stored.
                                            String.format("#%08X", color)
                                        }
                                    )
                                )
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.label_image_quotes),
                            color = Color.White,
                            fontSize = getNonScaledSp(size),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // Tapping the text tab clears utils.textqu and animates to page 1 the same
                    // way.
                    Column(
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    utils.textqu = false
                                    scope.launch {
                                        pagerState.animateScrollToPage(1)
                                    }
                                }
                            )
                            .weight(1f)
                            .height(
                                if (pagerState.currentPage == 1) {
                                    55.dp
                                } else {
                                    60.dp
                                }
                            )
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (sharedHelper.getBoolean(context, utils.dark)) {
                                            "#b3b1b1"
                                        } else {
                                            // "#%08X" turns the ARGB Int back into eight hex
                                            // digits parseColor accepts; for example
                                            // parseColor("#3e54af") yields 0xFF3E54AF, which
                                            // formats as "#FF3E54AF".
                                            String.format("#%08X", color)
                                        }
                                    )
                                )
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.label_text_quotes),
                            color = Color.White,
                            fontSize = getNonScaledSp(size),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Holds the index of the last tapped tile, as a string.
            var onClickHandleIs by remember { mutableStateOf("") }

            // count comes from quotes_list, so there are two pages; swiping is allowed only when
            // both category ids are stored, matching the condition for showing the tab row.
            HorizontalPager(
                count = quotes_list.size,
                modifier = Modifier.padding(if (utils.isTabDevice(context)) 15.dp else 10.dp),
                state = pagerState,
                userScrollEnabled = if (sharedHelper.getString(context, "imagecatid").isNullOrEmpty() || sharedHelper.getString(context, "textcatid").isNullOrEmpty()) false else true
            ) { page ->
                when (page) {
                    // Page 0 checks in order: offline message first, then spinner while alert is
                    // false, then grid or error text.
                    0 -> {
                        if (!networkStatus.value){
                            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                                Box(Modifier.fillMaxWidth().height(150.dp), contentAlignment = Alignment.TopStart) {
                                    Image(painter = painterResource(R.drawable.nowifi), contentDescription ="", modifier = Modifier.size(40.dp).align(Alignment.TopCenter))
                                    Spacer(modifier = Modifier.padding(10.dp))
                                    Text(
                                        text = stringResource(R.string.no_internet_desc),
                                        fontSize = getNonScaledSp(default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.fillMaxWidth().align(Alignment.Center)
                                    )

                                    // Retry only re-checks connectivity and flips networkStatus;
                                    // it does not issue the category requests again.
                                    OutlinedButton(onClick = {
                                        networkStatus.value = checkForInternet(mainActivity)
                                    }, modifier = Modifier.align(Alignment.BottomCenter),
                                        shape = RoundedCornerShape(20.dp),
                                        border = BorderStroke(2.dp, fer),
                                        content = {
                                            Text(text = mainActivity.resources.getString(R.string.label_retry), color = fer)
                                        }
                                    )

                                }
                            }
                        }else{
                            if (!alert.value) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator()
                                }
                            } else if (Imageresponse != null && !Imageresponse!!.data.isNullOrEmpty()) {
                                // The grid needs Imageresponse non-null with a non-empty data
                                // list; it has 3 columns on tablets and 2 otherwise, one tile per
                                // category.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(if (utils.isTabDevice(mainActivity)) 3 else 2),
                                    modifier = Modifier.fillMaxSize(),
                                    content = {
                                        items(Imageresponse!!.data!!.size) { index ->
                                            Box(
                                                modifier = Modifier
                                                    .background(backgroundColor)
                                                    .padding(5.dp)
                                                    .height(100.dp)
                                                    .background(listchaptercolor[index % listchaptercolor.size], RoundedCornerShape(10.dp))
                                                    .clickable {
                                                        onClickHandleIs = index.toString()
                                                        // The images of the tapped category, asked for afresh
                                                        com.velrovan.thaiholybible.view.Image.imshow = false
                                                        // The route is the image screen prefix, then
                                                        // category_id, then the category name, each after "
                                                        // /"; Uri.encode escapes characters such as "/" or
                                                        // spaces in the name so it stays one route segment.
                                                        navController.navigate(Screen.imageshow.route + " /" + Imageresponse!!.data[index].category_id + " /" + android.net.Uri.encode(Imageresponse!!.data[index].category_name))
                                                    }
                                            )
                                        }
                                    }
                                )

                            } else {//if API response contains nothing, then need to show an error representation to user indicating something went wrong
                                // Reached when alert is true but there is no usable data: a failed
                                // request, a non-success configuration response, a null body or an
                                // empty list.
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = stringResource(R.string.label_something_went_wrong),
                                        fontSize = getNonScaledSp(default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 8.dp, end = 8.dp)

                                    )
                                }
                            }
                        }
                    }
                    // Page 1 follows the same order as page 0 but with the reversed flag: allert
                    // true means its request is still pending.
                    1 -> {
                        if (!networkStatus.value){
                            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                                Box(Modifier.fillMaxWidth().height(150.dp), contentAlignment = Alignment.TopStart) {
                                    Image(painter = painterResource(R.drawable.nowifi), contentDescription ="", modifier = Modifier.size(40.dp).align(Alignment.TopCenter))
                                    Spacer(modifier = Modifier.padding(10.dp))
                                    Text(
                                        text = stringResource(R.string.no_internet_desc),
                                        fontSize = getNonScaledSp(default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.fillMaxWidth().align(Alignment.Center)
                                    )

                                    OutlinedButton(onClick = {
                                        networkStatus.value = checkForInternet(mainActivity)
                                    }, modifier = Modifier.align(Alignment.BottomCenter),
                                        shape = RoundedCornerShape(20.dp),
                                        border = BorderStroke(2.dp, fer),
                                        content = {
                                            Text(text = mainActivity.resources.getString(R.string.label_retry), color = fer)
                                        }

                                    )

                                }
                            }
                        }else{
                            if (allert.value) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator()
                                }
                            } else if (textresponse != null && !textresponse!!.data.isNullOrEmpty()){
                                // Same conditions as the image grid, checked against textresponse.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(if (utils.isTabDevice(mainActivity)) 3 else 2),
                                    modifier = Modifier.fillMaxSize(),
                                    content = {
                                        items(textresponse!!.data!!.size) { index ->
                                            Box(
                                                modifier = Modifier
                                                    .background(backgroundColor)
                                                    .padding(5.dp)
                                                    .height(100.dp)
                                                    .background(listchaptercolor[index % listchaptercolor.size], RoundedCornerShape(10.dp))
                                                    .clickable {
                                                        onClickHandleIs = index.toString()
                                                        scope.launch {
                                                            // Navigation is launched in the screen's coroutine
                                                            // scope: the text quotes of the tapped category, asked for afresh.
                                                            com.velrovan.thaiholybible.view.TextQuotes.text = false
                                                            // The text route adds the tile index as a fourth
                                                            // segment after the category id and the encoded
                                                            // name.
                                                            navController.navigate(Screen.textquoteseditor.route + " /" + textresponse!!.data[index].category_id + " /" + android.net.Uri.encode(textresponse!!.data[index].category_name) + " /" + index)
                                                        }
                                                    }
                                            )
                                        }
                                    }
                                )

                            }else {//if API response contains nothing, then need to show an error representation to user indicating something went wrong
                                // Shown once allert is false without usable text data, including
                                // after a failed or empty response.
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = stringResource(R.string.label_something_went_wrong),
                                        fontSize = getNonScaledSp(default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 8.dp, end = 8.dp)

                                    )
                                }

                            }

                        }


                        // This handler is declared inside page 1's content, so it takes effect
                        // while that page is composed; back then pops the stack, as the top bar
                        // arrow does.
                        BackHandler(onBack = {
                            navController.popBackStack()
                        })
                    }
                }
            }

        }
    }
}


/**
 * Fetches app configuration when no image category id is stored. A successful result of "1" stores
 * the category ids, the audio and text-to-speech settings, the push id and the native-ad row
 * setting, then starts the category requests. A non-success response or a failure ends the image
 * page spinner so the error text is shown.
 */
fun check_API_INFO(mainActivity: MainActivity,alert: MutableState<Boolean>,allert: MutableState<Boolean>){
    // ViewModelProvider(mainActivity) returns the activity-scoped instance, so repeated calls
    // reuse one view model.
    var viewModel = ViewModelProvider(mainActivity).get(audiobible_viewmodel::class.java)
    // enqueue runs the request asynchronously; Retrofit on Android delivers the callbacks on the
    // main thread, where writing the MutableState flags is allowed.
    var responseCall = viewModel.audiobible_viewmodel("","","com.velrovan.thaiholybible", apptype = "")
    responseCall.enqueue(object : Callback<audiobible?> {
        override fun onResponse(call: Call<audiobible?>, response: Response<audiobible?>) {
            if (!response.isSuccessful()){
                alert.value = true
                return
            }
            val audiobible= response.body()!!
            // Only result "1" counts as success; any other value stores nothing and changes
            // neither flag, leaving page 0 on its spinner.
            if (audiobible.result == "1"){

                // The category ids are stored before the category requests below, because
                // ImageAPICall and TextCatAPICall read imagecatid and textcatid back from
                // sharedHelper rather than taking them as arguments.
                sharedHelper.putString(mainActivity,"imagecatid",audiobible.data.image_app_id)
                sharedHelper.putString(mainActivity,"textcatid",audiobible.data.quote_app_id)
                sharedHelper.putString(mainActivity,"videocatid",audiobible.data.video_app_id)
                sharedHelper.putString(mainActivity,"wallcatid",audiobible.data.wallpaper_cat_id)
                sharedHelper.putString(mainActivity,"verseditid",audiobible.data.verse_editor_app_id)


                val bible_audio_info = response.body()!!.data.bible_audio_info
                val data = response.body()!!.data
                // Audio, text-to-speech, push and native-ad settings are stored as strings under
                // the key constants from utils.
                sharedHelper.putString(mainActivity, audio_bible_baseurl, bible_audio_info.audio_basepath)
                sharedHelper.putString(mainActivity, audio_bible_basepath_type, bible_audio_info.audio_basepath_type)
                sharedHelper.putString(mainActivity, audiobibleisenable, bible_audio_info.is_show_mp3_audio)
                sharedHelper.putString(mainActivity, utils.PUSH_APP_ID, data.push_appid)

                sharedHelper.putString(
                    mainActivity,
                    texttospeechisenable,
                    bible_audio_info.is_text_to_speech_available_android
                )
                sharedHelper.putString(
                    mainActivity,
                    texttospeechlanguagecode,
                    bible_audio_info.text_to_speech_language_code_android
                )

                sharedHelper.putString(
                    mainActivity, utils.nativeadrow, data.show_native_ads_row
                )

                // The image request is issued on every successful configuration response; the text
                // request follows the same once-only rule as in quotes.
                ImageAPICall(mainActivity,alert,allert)
                if (oneTimeTextQuotesApiCall == 0){
                    allert.value = true
                    TextCatAPICall(mainActivity,allert)
                    oneTimeTextQuotesApiCall = 1
                }


            }
        }

        // A failed configuration call raises alert so page 0 leaves its spinner for the error
        // text; allert is not touched.
        override fun onFailure(call: Call<audiobible?>, t: Throwable) {
            alert.value = true
        }
    })
}

/**
 * Requests the text-quote categories for the stored textcatid and stores the body in textresponse;
 * alert here is the caller's allert, so setting it false ends page 1's spinner.
 */
fun TextCatAPICall(activity: MainActivity,alert: MutableState<Boolean>) {
    val viewModel = ViewModelProvider(activity).get(newviewmodel::class.java)
    try {
        try {
            // If textcatid is absent, !! throws before enqueue; the outer catch prints it and the
            // flag stays as the caller set it.
            val imageid = sharedHelper.getString(activity, "textcatid")!!
            val server_enqueue = viewModel.textcategory(imageid,"0")
            server_enqueue.enqueue(object : Callback<imagecatapp?> {
                override fun onResponse(call: Call<imagecatapp?>, response: Response<imagecatapp?>) {
                    try {
                        try {
                            // A non-success response returns before the final reset below, so the
                            // flag keeps its value.
                            if (!response.isSuccessful) {
                                return
                            }
                            // The body may be null, in which case textresponse becomes null and
                            // page 1 shows the error text once the flag drops.
                            textresponse = response.body()
                            if (!textresponse?.data.isNullOrEmpty()) {
                                //if API response contains data, then hide the holy-bible loading progress-bar
                                alert.value = false
                            }
                        } catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                        } catch (se: SocketException) {
                            se.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached after every successful response, whether its data is empty or not,
                    // and after a caught exception, so the spinner ends either way.
                    alert.value = false




                }

                // On failure the flag is lowered without changing textresponse, so page 1 shows
                // whatever it already holds: the grid if an earlier request filled it, otherwise
                // the error text.
                override fun onFailure(call: Call<imagecatapp?>, t: Throwable) {
                    try {
                        try {
                            alert.value = false
                        } catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                        } catch (se: SocketException) {
                            se.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //hide loading progress-bar on accessing unsuccessful retrofit API
                    alert.value = false

                }
            })
        } catch (se: SocketException) {
            se.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Requests the image categories for the stored imagecatid, stores the body in Imageresponse and
 * raises alert, which for page 0 means the result is ready.
 */
fun ImageAPICall(activity: MainActivity, alert: MutableState<Boolean>,allert: MutableState<Boolean>) {
    val viewModel = ViewModelProvider(activity).get(newviewmodel::class.java)
    try {
        try {
            // If imagecatid is absent, !! throws before enqueue; the outer catch prints it and
            // alert stays false.
            val imageid = sharedHelper.getString(activity, "imagecatid")!!
            val server_enqueue = viewModel.Imagecategories(imageid)
            server_enqueue.enqueue(object : Callback<imagecatapp?> {
                override fun onResponse(call: Call<imagecatapp?>, response: Response<imagecatapp?>) {
                    try {
                        try {
                            // A non-success response returns without touching alert.
                            if (!response.isSuccessful) {
                                return
                            }
                            // Imageresponse is assigned before alert is raised, so the
                            // recomposition triggered by the state change reads the new list.
                            Imageresponse = response.body()
                            alert.value = true

                        } catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                        } catch (se: SocketException) {
                            se.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

                // On failure alert is raised without changing Imageresponse, so page 0 shows a
                // list held from an earlier request if there is one, otherwise the error text.
                override fun onFailure(call: Call<imagecatapp?>, t: Throwable) {
                    try {
                        try {
                            alert.value = true
                        } catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                        } catch (se: SocketException) {
                            se.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
        } catch (se: SocketException) {
            se.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
