/*
 * Builds the Bible-story search screen in Compose: a top bar, a query field with a search button,
 * a fading panel of trending words, and a result area that switches between no-connection,
 * progress, no-data and result-list views. Trending words are requested by TrendingApiCall
 * whenever the cached response is missing or empty, and the callback flips a state flag so the
 * panel can draw them. A search starts from the keyboard action or the button: both set apienable
 * and launch searchRequest on the IO dispatcher, and while apienable stays true each recomposition
 * also runs CommonSearchApiCall. Results are read back from the file-level responce_search and
 * store variables and drawn by search07 as a lazy list.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Trendingwords.trendingwords
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.search
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory.viewmodel_search
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory.viewmodel_trending_words
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * Latest search response; the result area reads its result code and data list directly, so
 * whatever was written here last decides what is shown.
 */
var responce_search: search? = null
/**
 * Assigned on each composition of the screen from the activity's ViewModelProvider, so it always
 * points at the same activity-scoped instance.
 */
var viewmode_search_obj: viewmodel_search? = null
/**
 * Assigned on each composition of the screen; TrendingApiCall reads it, and its safe call does
 * nothing while this is still null.
 */
var viewmodel_obj_trending: viewmodel_trending_words? = null
/**
 * Cache of the trending-words response; once its data list is non-empty, the screen skips the
 * network call and shows the panel straight away.
 */
var responce_trending:trendingwords?=null
/**
 * Results that take priority over responce_search when non-empty. As a plain ArrayList rather than
 * Compose state, changes to it are only picked up when some other state read by the screen causes
 * a recomposition.
 */
var store=ArrayList<Data>()
/**
 * Composes the whole search screen. The Activity is the ViewModel owner and the preference
 * context, and the NavHostController is used to leave the screen.
 */
@Composable
fun bibleStorySearchScreen(mainActivity: MainActivity, navHostController: NavHostController){
    val scope = rememberCoroutineScope()
    // Starts from a one-time connectivity check. No_internert_connection receives this state, and
    // while it is false every other result view is hidden.
    val connection_false_call: MutableState<Boolean> =
        remember { mutableStateOf(checkForInternet(mainActivity)) }
    // Becomes true when trending words are available, either from the cache check below or from
    // the network callback.
    val trendigword_check: MutableState<Boolean> =
        remember { mutableStateOf(false) }

    // Controls whether the trending panel may show. Emptying or clearing the field turns it back
    // on, and a button search with text turns it off.
    val showtrendingword: MutableState<Boolean> = remember { mutableStateOf(true) }
    val focusManager  = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current

    // Because the activity is the owner, this returns the same ViewModel instance on every
    // recomposition.
    viewmode_search_obj = ViewModelProvider(mainActivity).get(viewmodel_search::class.java)
    val context = LocalContext.current
    viewmodel_obj_trending = ViewModelProvider(mainActivity).get(viewmodel_trending_words::class.java)
    // This runs during composition, so while the cache is empty each recomposition goes through
    // TrendingApiCall again. A non-empty cached list only sets the flag.
    if (responce_trending?.data!=null && responce_trending!!.data.isNotEmpty()){
        trendigword_check.value=true
    }else{
        TrendingApiCall(mainActivity, trendigword_check)
    }
    val  dark: MutableState<Boolean> =
        remember { mutableStateOf(utils.sharedHelper.getBoolean(context, utils.dark)) }

    // Passed to CommonSearchApiCall. The result list from responce_search is drawn only while this
    // is true, and every edit resets it.
    val check: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The query is restored from the "search" preference, so it survives leaving and returning.
    // The cursor starts at index 0, the start of the text.
    val text_value: MutableState<TextFieldValue> = remember {
        mutableStateOf(
            TextFieldValue(
                text = utils.sharedHelper.getString(mainActivity, "search").orEmpty(),
                selection = TextRange(index = 0)
            )
        )
    }

    // Set to true by a search action and to false by any edit. While it is true, each
    // recomposition calls CommonSearchApiCall with the current text.
    val apienable: MutableState<Boolean> = remember {
        mutableStateOf(
            false
        )
    }
    // Set to true when a search starts. While the text is non-empty, it keeps the progress bar in
    // place of results. The no-connection and result branches below reset it, and
    // CommonSearchApiCall also receives it.
    val progresscheck: MutableState<Boolean> = remember { mutableStateOf(false) }
    if (apienable.value){
        CommonSearchApiCall(mainActivity,text_value,progresscheck,check)

    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(if (dark.value) Color.Black else Color.White))
    {

        TopAppBar(
            title = {
                Box(modifier = Modifier.fillMaxWidth()) {
                    //back icon
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "backIcon",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .noRippleClickable {
                                // Leaving clears both the field and the saved "search" preference,
                                // so the next visit starts with an empty query.
                                navigateBack(navHostController)
                                text_value.value= TextFieldValue("")
                                utils.sharedHelper.putString(mainActivity, "search", "")

                            },
                        tint = Color.White
                    )

                    Text(
                        text = "Search",
                        color = Color.White,
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = getNonScaledSp(utils.home_heading)
                    )

                }

            },
            backgroundColor =if (dark.value) Color.DarkGray else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme))),
            modifier = Modifier.clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp))
        )
        Spacer(modifier = Modifier.padding(5.dp))

        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)){

            // The 70 dp end padding keeps the card clear of the search button, which is aligned to
            // the end of the same box.
            Card(shape = RoundedCornerShape(10.dp), modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(start = 0.dp, top = 0.dp, end = 70.dp, bottom = 0.dp)
            ) {
                // Each edit saves the text to preferences and drops apienable and check, so stale
                // results disappear until the next search. Emptying the field brings back the
                // trending panel.
                TextField(
                    value = text_value.value,
                    textStyle = TextStyle.Default.copy(
                        color = Color.Black,
                        fontSize = getNonScaledSp(utils.rateus_content),
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    ),
                    onValueChange = {
                        text_value.value = it
                        utils.sharedHelper.putString(mainActivity, "search", it.text)
                        apienable.value = false
                        check.value = false
                        if (it.text.isEmpty()) {
                            showtrendingword.value = true
                        }
                    },
                    placeholder = {

                        BasicTextField(
                            value = "Search",
                            enabled = false,
                            onValueChange = {}
                        ) {

                            Text(
                                text = "Search",
                                color = Color.LightGray,
                                fontSize = getNonScaledSp(utils.rateus_content),

                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Left
                            )

                        }

                    },
                    trailingIcon = {
                        if (text_value.value.text.isNotEmpty()) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "Clear",
                                modifier = Modifier.noRippleClickable {
                                    // Only the field and the trending flag are reset here. The
                                    // saved preference and any results in store stay as they were.
                                    text_value.value = TextFieldValue("")
                                    showtrendingword.value = true
                                }
                            )
                        }
                    },
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = Color.LightGray,
                            shape = RoundedCornerShape(10.dp)
                        ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFFFF),
                        cursorColor = Color.LightGray,
                        focusedIndicatorColor = Color.Transparent,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboard?.hide()
                            focusManager.clearFocus()
                        },
                        onSearch = {
                            apienable.value = true
                            if (apienable.value) {
                                // searchRequest is handed the apienable state itself and runs on
                                // the IO dispatcher. Unlike the button, this action neither clears
                                // store nor hides the trending panel.
                                scope.launch(Dispatchers.IO) {
                                    searchRequest(apienable)
                                }
                            }
                            progresscheck.value = true
                            keyboard?.hide()
                            focusManager.clearFocus()
                        }
                    ),
                    singleLine = true,
                )
            }
            // Clicking starts the same request as the keyboard search action. It also empties
            // store, so older results stop taking priority, and it hides trending words only when
            // the query is non-empty.
            Button(
                onClick = {

                    apienable.value = true
                    if (apienable.value){
                        scope.launch(Dispatchers.IO) {
                            searchRequest(apienable)
                        }
                    }
                    store.clear()
                    if (text_value.value.text.isNotEmpty())
                        showtrendingword.value=false
                    progresscheck.value = true
                    keyboard?.hide()
                    focusManager.clearFocus()
                },
                modifier = Modifier
                    .height(utils.size50to60.dp)
                    .align(
                        Alignment.CenterEnd
                    ),

                border = BorderStroke(
                    1.dp,
                    if (dark.value) Color.LightGray else  Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme)))
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
            ) {

                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = "Search icon",
                    tint = if (dark.value) Color.LightGray else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme)))
                )

            }
        }


        // The panel shows only while trending is allowed and store holds nothing. The 300 ms fades
        // apply to both showing and hiding.
        AnimatedVisibility(
            visible = showtrendingword.value && store.isEmpty(),
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300))
        ) {

            Column(modifier = Modifier) {
                Text(
                    text = "Trending Words",
                    color = if (dark.value) Color.White else Color.Black,
                    fontSize = getNonScaledSp(utils.rateus_content),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        bottom = 5.dp
                    ),
                    fontWeight = FontWeight.Bold
                )
                // The header always shows with the panel, but the word chips wait until the
                // trending flag is set. trendingWordItems receives the same states that the search
                // actions use.
                if (trendigword_check.value) {
                    SimpleFlowRow(
                        modifier = Modifier.padding(16.dp), // Add some padding around the FlowRow
                        horizontalAlignment = Alignment.CenterHorizontally,
                        horizontalSpacing = 8.dp, // Space between items horizontally
                        verticalSpacing = 8.dp
                    ) {
                        trendingWordItems(text_value, progresscheck, apienable, scope, keyboard, focusManager, showtrendingword, mainActivity)
                    }
                }
            }
        }

        // The branches are checked in order: no connection, then store, then a non-empty query,
        // then the empty placeholder. For example, with a query typed and progresscheck true, the
        // progress bar shows; once progresscheck is false, a result code of "0" gives the no-data
        // message, otherwise the list shows when check is true.
        if (!connection_false_call.value){
            progresscheck.value=false
            No_internert_connection(mainActivity,connection_false_call,dark.value)
        }else if (store.isNotEmpty()) {
            // Trending words are hidden whenever stored results are drawn.
            showtrendingword.value = false
            search07(store.size, dark, mainActivity, navHostController, store)
        } else if (text_value.value.text.isNotEmpty()) {
            if (progresscheck.value) {
                Progressbar2()
            } else {
                // When responce_search is null, the safe call yields null, which does not equal
                // "0", so control falls through to the check branch.
                if (responce_search?.result.equals("0")) {
                    progresscheck.value = false
                    No_datafound_message(dark.value)
                }else {
                    if (check.value) {
                        progresscheck.value = false
                        // The count and the list both come from the same response, so search07's
                        // indices stay inside the list.
                        search07(responce_search!!.data.size, dark, mainActivity, navHostController, responce_search!!.data as ArrayList<Data>)
                    }
                }
            }
        }else{

            // With no query and no stored results, a centred column fills the remaining space.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "",
                    color = if (dark.value)Color.White else Color.Black,
                    fontSize = getNonScaledSp(utils.home_heading)
                )
            }

        }
    }
    BackHandler(enabled = false) {
        navigateBack(navHostController)
        text_value.value= TextFieldValue("")
        utils.sharedHelper.putString(mainActivity, "search", "")
    }


}
/**
 * Queues the trending-words request for the stored BibleStoryAppId. On a successful response it
 * caches the body in responce_trending and sets the passed flag, so the screen recomposes and
 * shows the words. Nothing is sent when the id is missing, empty or equal to "0".
 */
fun TrendingApiCall(
    mainActivity: MainActivity,
    trendigword_check: MutableState<Boolean>
) {
    if (!utils.sharedHelper.getString(
            mainActivity,
            "BibleStoryAppId"
        ).isNullOrEmpty() && utils.sharedHelper.getString(
            mainActivity,
            "BibleStoryAppId"
        ) != "0"
    ) {
        var call: Call<trendingwords>? = null

        // call stays null if the id read returns null or the trending ViewModel is not yet
        // assigned, because each safe call stops before fetchtrendingwords is reached.
        utils.sharedHelper.getString(
            mainActivity,
            "BibleStoryAppId"
        )?.let {
            viewmodel_obj_trending?.fetchtrendingwords(
                it
            )
        }.also { call = it }

        // enqueue runs the request asynchronously, so this function returns before any response
        // arrives.
        if (call != null) {
            try {
                // API callback and response.
                call!!.enqueue(object : Callback<trendingwords?> {
                    override fun onResponse(
                        call: Call<trendingwords?>,
                        response: Response<trendingwords?>
                    ) {
                        try {
                            // An unsuccessful HTTP status leaves both the cache and the flag
                            // untouched.
                            if (!response.isSuccessful) {

                                return
                            }
                            // The flag is set whatever the body holds. The cache check in the
                            // screen then decides whether another request is made.
                            responce_trending =
                                response.body() as trendingwords?

                            trendigword_check.value = true


                        }  catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                        } catch (e: SocketException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(
                        call: Call<trendingwords?>,
                        t: Throwable
                    ) {
                    }
                })
            } catch (e: SocketException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}

/**
 * Draws a lazy list of i rows, passing each index, the full list, the dark-mode state and the nav
 * controller to search07Item. Callers pass the list's size as i, so every index is valid.
 */
@Composable
fun search07(
    i: Int,
    mCheckedState: MutableState<Boolean>,
    mainActivity: MainActivity,
    navHostController: NavHostController,
    questionname: ArrayList<Data>
) {

    LazyColumn(modifier= Modifier.padding(start=6.dp, end = 6.dp) ){
        items(i){index->
            search07Item(index,mCheckedState,navHostController,questionname)
        }
    }
}
