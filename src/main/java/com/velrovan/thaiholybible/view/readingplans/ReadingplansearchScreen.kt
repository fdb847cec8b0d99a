/*
 * Searches reading plans and shows, in priority order, a no-internet panel, a loading spinner, a
 * typing prompt, recently viewed plans, or the search results. A three-value string state drives
 * the screen: "Start" before any search, "Search" while a request is pending, and "Result" once a
 * response or failure arrives. Submitting from the keyboard or the trailing button sets "Search",
 * which makes a LaunchedEffect call searchplanApi. Its Retrofit callback fills the shared result
 * list and then sets "Result". The top-level variables keep the state and results outside
 * composition, so the remembered values are seeded from them when the screen is composed again.
 */
package com.velrovan.thaiholybible.view.readingplans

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingplan_search.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingBiblerecentlySearch_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readplan_planDetails_viewmodel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A plain ArrayList, not Compose state, so adding to it does not by itself trigger recomposition.
 * New items appear only because searchplanApi changes peforeresult after addAll. It lives at top
 * level, so results outlast leaving the screen.
 */
var searchvaluelist = arrayListOf<Data>()
/**
 * Seed for the query field. The remembered searchvalue inside readingplansearchScreen copies it
 * once on entering composition and shadows this name there, which is why it is referenced by its
 * full package path.
 */
var searchvalue = ""
/**
 * Holds the search state, "Start", "Search" or "Result", outside composition. Every transition
 * writes here first and then copies the value into peforeresult, so a request that finishes after
 * the screen is left still leaves "Result" for the next visit.
 */
var resultCalculation = "Start"
/**
 * The activity serves as the owner for every ViewModelProvider lookup and as the context for
 * preferences, strings and the network check.
 */
@Composable
fun readingplansearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    val details_viewmodel = ViewModelProvider(mainActivity)[readplan_planDetails_viewmodel::class.java]
    // Read once when first composed. It is refreshed only by a submit or by the Retry button, not
    // by later connectivity changes.
    val network_status = remember { mutableStateOf(checkForInternet(mainActivity)) }
    // Dark mode overrides any saved theme and gives black. Otherwise an empty or missing theme
    // string falls back to the built-in hex, else the saved string is parsed; parseColor throws on
    // a string it cannot parse, so the saved value must be a colour string it accepts.
    val themecolor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        (android.graphics.Color.parseColor("#000000"))
    } else {
        if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) (android.graphics.Color.parseColor(
            "#3e54af"
        )) else (android.graphics.Color.parseColor(
            utils.sharedHelper.getString(mainActivity, utils.theme)
        ))
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // The field text is local to this composition, and typing does not write back to the top-level
    // searchvalue.
    val searchvalue = remember { mutableStateOf(com.velrovan.thaiholybible.view.readingplans.searchvalue) }
    // The remembered copy of resultCalculation that Compose observes. The LaunchedEffect key and
    // every content branch below read this, not the top-level string.
    val peforeresult = remember { mutableStateOf(resultCalculation) }
    val searchdelete = mutableStateOf(false)
    var readingPlanrecentlySearch_viewModel_obj: readingBiblerecentlySearch_viewmodel =
        ViewModelProvider(mainActivity)[readingBiblerecentlySearch_viewmodel::class.java]
    // Recently viewed plans from the view model. Here only their emptiness and size are used; rows
    // are drawn per index by ReadingplansearchScreenItemContent.
    var getAllRecentSearchviewdatas =
        readingPlanrecentlySearch_viewModel_obj.allreadingBibleRecentSearch

    // Runs once each time the state enters "Search"; a callback later sets it to "Result".
    LaunchedEffect(peforeresult.value) {
        if (peforeresult.value == "Search") {
            // The query is captured when the effect starts, so text typed while the request is
            // pending does not change it. Assigning "Search" again while the state is already
            // "Search" does not restart the effect, so no second request is sent.
            searchplanApi(mainActivity, searchvalue.value, peforeresult, searchvaluelist)
        }
    }
    if (searchdelete.value) {
        // onDismissRequest does nothing, so outside taps and back presses cannot close this
        // dialog; it stays until searchdelete turns false.
        AlertDialog(onDismissRequest = {}, buttons = {
            Box(modifier = Modifier.size(100.dp), contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
                Text(
                    text = mainActivity.getString(R.string.deleting),
                    modifier = Modifier.align(Alignment.BottomCenter),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        })
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                    Color(android.graphics.Color.parseColor("#7d7c7c"))
                else Color.White
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(),
            backgroundColor = Color(themecolor)
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Clears the stored results and resets the shared state so the next visit starts
                // at "Start". resultCalculation is written after navigate, but as a plain variable
                // it is already set by the time the next composition reads it.
                IconButton(
                    onClick = {
                        searchvaluelist.clear()
                        navController.navigate(Screen.readingplanshome.route)
                        resultCalculation = "Start"
                    }, modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        painterResource(id = R.drawable.refresh),
                        contentDescription = ""
                    )
                }
                Text(
                    text = mainActivity.resources.getString(R.string.search),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
        OutlinedTextField(value = searchvalue.value,
            onValueChange = { searchvalue.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(10.dp),
            textStyle = TextStyle.Default.copy(
                fontSize = getNonScaledSp(15)
            ),
            placeholder = {
                Text(
                    text = mainActivity.getString(R.string.Search_here),
                    color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                        Color.DarkGray else Color.LightGray,
                    fontSize = getNonScaledSp(16),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            },
            trailingIcon = {
                Row(
                    modifier = Modifier.height(80.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Copies the shared state back into the remembered one. If both already hold
                    // the same value, nothing recomposes and the effect does not rerun.
                    IconButton(onClick = {
                        peforeresult.value = resultCalculation
                    }) {
                        Icon(
                            painterResource(id = R.drawable.refresh), contentDescription = ""
                        )
                    }
                    Card(
                        modifier = Modifier
                            .height(80.dp),
                        shape = RoundedCornerShape(topEnd = 30.dp, bottomEnd = 30.dp),
                        backgroundColor = Color(themecolor)
                    ) {
                        Row(
                            modifier = Modifier.clickable {
                                // The keyboard Search action repeats these same steps. The list is
                                // cleared here, before the effect started by the state change runs
                                // searchplanApi, so the response is appended to an empty list.
                                // Connectivity is re-read so the offline panel can take the
                                // spinner's place.
                                resultCalculation = "Search"
                                peforeresult.value = resultCalculation
                                searchvaluelist.clear()
                                network_status.value = checkForInternet(mainActivity)
                                keyboardController?.hide()
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = mainActivity.getString(R.string.Search_here),
                                color = Color.White
                            )
                        }
                    }
                }

            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                resultCalculation = "Search"
                peforeresult.value = resultCalculation
                searchvaluelist.clear()
                network_status.value = checkForInternet(mainActivity)
                keyboardController?.hide()
            }),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(30.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Gray,
                disabledTextColor = Color.Transparent,
                backgroundColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                    Color.LightGray else Color.White,
                focusedIndicatorColor = Color(themecolor),
                unfocusedIndicatorColor = Color(themecolor),
                disabledIndicatorColor = Color.Transparent
            )
        )
        Spacer(
            modifier = Modifier
                .padding(4.dp)
                .background(
                    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                        Color(android.graphics.Color.parseColor("#7d7c7c"))
                    else Color.White
                )
        )

        // This branch is checked first, so when offline it hides the spinner. The effect is not
        // gated on connectivity, so the request is still sent, and its callback can later move the
        // state on.
        if (!network_status.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                            Color(android.graphics.Color.parseColor("#7d7c7c"))
                        else Color.White
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopCenter)
                    )
                    Spacer(modifier = Modifier.padding(10.dp))
                    Text(
                        text = stringResource(id = R.string.no_internet_desc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .align(Alignment.Center),
                        color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                            Color.White else Color.Black,
                        fontSize = getNonScaledSp(17),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                    // Retry only re-reads connectivity and does not resend the search. What
                    // appears afterwards depends on the state the last request left.
                    OutlinedButton(
                        onClick = {
                            network_status.value = checkForInternet(mainActivity)
                        },
                        modifier = Modifier.align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.dp),
                        border = BorderStroke(2.dp, fer)
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painterResource(id = R.drawable.refresh),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp),
                                tint = fer
                            )
                            Text(
                                text = mainActivity.resources.getString(R.string.feedbace_Retry),
                                color = fer,
                                fontSize = getNonScaledSp(17),
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }
                }
            }
        } else if (peforeresult.value == "Search") {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                )
            }
        } else if (peforeresult.value == "Start" && getAllRecentSearchviewdatas.isNullOrEmpty() && searchvalue.value.isNullOrEmpty() && searchvaluelist.isNullOrEmpty()) {
            // The prompt appears only when there is nothing else to show: state "Start", no recent
            // plans, an empty query and no stored results. For example, state "Start" with query
            // "abc" skips this branch and the next, and reaches the final else, which shows blank
            // text because the state is not "Result".
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = mainActivity.resources.getString(R.string.type_something),
                    color = if (utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    ) Color.White else Color.Black,
                    fontSize = getNonScaledSp(20),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        } else if (peforeresult.value == "Start" && !getAllRecentSearchviewdatas.isNullOrEmpty() && searchvalue.value.isNullOrEmpty()) {
            if (!getAllRecentSearchviewdatas.isNullOrEmpty()) {
                // The recently viewed list shows in "Start" only while the query is empty, so
                // typing any character hides it.
                LazyColumn(
                    modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .fillMaxSize()
                ) {
                    item {
                        Text(text = mainActivity.getString(R.string.recently_viewed), fontWeight = FontWeight.Bold)
                    }
                    // Each row gets its index plus Ref holders for the view model, the recent list
                    // and searchdelete. This lets the row code use the shared objects and switch
                    // on the deleting dialog.
                    items(getAllRecentSearchviewdatas.size) {
                        ReadingplansearchScreenItemContent(it, mainActivity,
                            Ref.ObjectRef<readingBiblerecentlySearch_viewmodel>().apply { element = readingPlanrecentlySearch_viewModel_obj },
                            Ref.ObjectRef<List<readingplan_recent_view>>().apply { element = getAllRecentSearchviewdatas },
                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = searchdelete }, navController)
                    }
                }
            }
        } else {
            // Reached in "Result", and also in "Start" with a typed query. Results kept from a
            // previous visit show here too, because searchvaluelist is top-level.
            if (searchvaluelist.isNotEmpty()) {
                LazyColumn(modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 5.dp,
                        top = if (utils.isTabDevice(mainActivity)) 4.dp else 3.dp,
                        end = 5.dp,
                        bottom = 4.dp
                    ),
                    content = {
                        items(searchvaluelist.size) {
                            // Only the index identifies the result; the recent list and its view
                            // model are passed along with it.
                            ReadingPlanSearchItem(it, mainActivity, Ref.ObjectRef<List<readingplan_recent_view>>().apply { element = getAllRecentSearchviewdatas },
                                Ref.ObjectRef<readingBiblerecentlySearch_viewmodel>().apply { element = readingPlanrecentlySearch_viewModel_obj }, navController)
                        }
                    })
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                                Color(android.graphics.Color.parseColor("#7d7c7c"))
                            else Color.White
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty list shows "no data found" only in "Result" and blank text
                    // otherwise. Example: the API answers with a result other than "1", the
                    // cleared list stays empty, the state becomes "Result", and this message
                    // appears.
                    Text(
                        text = if (peforeresult.value == "Result") mainActivity.resources.getString(
                            R.string.label_No_data_found
                        ) else "",
                        color = if (utils.sharedHelper.getBoolean(
                                mainActivity,
                                utils.dark
                            )
                        ) Color.White else Color.Black,
                        fontSize = getNonScaledSp(20),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }
            }
        }
    }
    // With enabled set to false, this handler does not intercept back presses. System back takes
    // the navigation's default path, and the top-level state is left as it is.
    BackHandler(enabled = false) {
        searchvaluelist.clear()
        navController.navigate(Screen.readingplanshome.route)
        resultCalculation = "Start"
    }
}
/**
 * Sends the search asynchronously and returns at once. Results arrive only through the callback,
 * which appends to the given list and then moves both peforeresult and resultCalculation to
 * "Result". Nothing here empties the list, so the caller clears it before the call.
 */
fun searchplanApi(
    mainActivity: MainActivity,
    searchfield: String,
    peforeresult: MutableState<String>,
    searchvaluelist: ArrayList<Data>
) {
    val readingplancategory_viewmodel_obj =
        ViewModelProvider(mainActivity)[readingplancategory_viewmodel::class.java]
    // ViewModelProvider returns the same view model instance for the same activity, so repeated
    // searches share it.
    readingplancategory_viewmodel_obj.readingplansearch(searchfield)
        .enqueue(object : Callback<readingplan_search> {
            override fun onResponse(
                call: Call<readingplan_search>, response: Response<readingplan_search>
            ) {

                // An unsuccessful response returns without touching the state, so it stays
                // "Search" and the spinner remains.
                if (!response.isSuccessful) {
                    return
                } else {
                    // Only result "1" adds data. Any other value still ends in "Result" with the
                    // list unchanged. body()!! throws if a successful response carries no body.
                    if (response.body()!!.result == "1") {
                        searchvaluelist.addAll(response.body()!!.data)
                    }
                    // addAll has to come before this assignment. The list is not observed, so it
                    // is this state change that redraws the screen with the new items.
                    resultCalculation = "Result"
                    peforeresult.value = resultCalculation
                }
            }

            // A failed call ends the search the same way as an empty result: the list stays empty,
            // and the no-data message shows unless the offline panel takes precedence.
            override fun onFailure(call: Call<readingplan_search>, t: Throwable) {
                resultCalculation = "Result"
                peforeresult.value = resultCalculation
            }
        })
}
