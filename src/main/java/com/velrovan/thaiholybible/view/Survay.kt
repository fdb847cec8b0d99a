/*
 * Shows an in-app survey prompt and the survey form. Survay runs a two-step state machine. In
 * API_STATE it calls SurvayApi, which fetches the survey list over Retrofit and stores it in
 * shared preferences. In LOCAL_STATE it filters that list by app version and records the newest
 * match through SurvayViewModel; if the network, submission flag, skip count and seven-day gap
 * allow it, it opens AskSurvayAlert after five seconds. The id chosen there goes into the
 * top-level TEMPSURVAYID, which SurvayFormView reads to build the query string of the page it
 * loads in a WebView, so Survay must reach LOCAL_STATE before the form is shown.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.velrovan.thaiholybible.Entity.ApiEntity.survay.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.survay.survayApi
import com.velrovan.thaiholybible.Entity.roomEntity.survaytable
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewModel.SurvayViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


/**
 * Survey id of the current survey as text. It stays empty until Survay's local branch assigns it,
 * and SurvayFormView reads it as the survey_id query value.
 */
var TEMPSURVAYID=""
/**
 * Compares dotted version strings part by part as integers, treating missing parts as 0, and
 * returns a negative, zero or positive result. Example: "1.2" vs "1.10" compares 1 with 1, then 2
 * with 10, giving -1, while "1.0" vs "1" gives 0. A part that is not a plain integer, including an
 * empty string, makes toInt throw NumberFormatException.
 */
fun compareVersions(version1: String, version2: String): Int {
    val v1Parts = version1.split(".")
    val v2Parts = version2.split(".")

    // Walking the longer list lets a trailing extra part still count, so "1.0.1" is greater than
    // "1.0".
    val maxLength = maxOf(v1Parts.size, v2Parts.size)

    for (i in 0 until maxLength) {
        val v1Part = if (i < v1Parts.size) v1Parts[i].toInt() else 0
        val v2Part = if (i < v2Parts.size) v2Parts[i].toInt() else 0

        if (v1Part != v2Part) {
            return v1Part.compareTo(v2Part)
        }
    }
    return 0
}

/**
 * Inclusive range check that is true when startVersion <= currentVersion <= endVersion. For
 * example, "1.1.2" lies in "1.0".."1.1.2" but not in "1.2".."2".
 */
fun isVersionInRange(currentVersion: String, startVersion: String, endVersion: String): Boolean {
    return compareVersions(currentVersion, startVersion) >= 0 && compareVersions(currentVersion, endVersion) <= 0
}
/**
 * Setting the value makes Compose recompose Survay, which then takes the branch for the new state.
 */
internal fun writeSurvayState(state: MutableState<SURVAYSTATE>, survaystate: SURVAYSTATE) {
    state.value = survaystate
}

/**
 * Decides whether to offer the survey. Every path that shows no prompt calls SurvayNotAvilable,
 * and openSurvayForm is invoked when the user accepts.
 */
@Composable
fun Survay(
    SurvayNotAvilable:() ->Unit,
    survayViewModelObj:SurvayViewModel,
    openSurvayForm:()->Unit,
    mainActivity: MainActivity
){
    // Starts in API_STATE so the list is fetched before any local check; remember keeps the state
    // across recompositions.
    val survaystate1= remember { mutableStateOf<SURVAYSTATE>(SURVAYSTATE.API_STATE) }

    if(TEMPSURVAYID.isEmpty()){

    }

    when(readSurvayState(survaystate1)) {

        SURVAYSTATE.API_STATE -> {
            // Keyed on a constant, so the request is sent once while this branch stays in
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                val cat = utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID")
                // A missing category id becomes "0", so the request is still sent, with "0" as the
                // id.
                val appid = "${cat ?: 0}"
                if (appid.isNotEmpty()) {
                    // Success moves the state to LOCAL_STATE. Any failure reports the survey as
                    // unavailable and leaves the state in API_STATE.
                    SurvayApi(
                        mainActivity,
                        appid,
                        { writeSurvayState(survaystate1, SURVAYSTATE.LOCAL_STATE) },
                        { SurvayNotAvilable() }
                    )
                } else {
                    SurvayNotAvilable()
                }
            }
        }

        SURVAYSTATE.LOCAL_STATE -> {
            // SurvayApi sets SURVAYVERIFYKEY only after a response with result "1", and it writes
            // the list under SURVAYLISTKEY in the same step.
            if(utils.sharedHelper.getBoolean(mainActivity, "SURVAYVERIFYKEY")){
                val SURVAYTESTDATA = utils.sharedHelper.getSurvayList(mainActivity,
                    "SURVAYLISTKEY")

                val INSTALLEDAPPVERSIONFORSURVAYCOMPARISION ="1.1.2"

                // Empty or null version bounds become "0", so a survey without an ending version
                // only matches an app version of 0. For "1.1.2", start "1.0" with end "1.2" keeps
                // the survey, while an empty end drops it.
                val filteredList = SURVAYTESTDATA.filter { survey ->
                    val startVer = survey.starting_ver_no?.takeIf { it.isNotEmpty() } ?: "0"
                    val endVer = survey.ending_ver_no?.takeIf { it.isNotEmpty() } ?: "0"
                    isVersionInRange(INSTALLEDAPPVERSIONFORSURVAYCOMPARISION, startVer, endVer)
                }

                // These calls sit in the composable body, so they repeat on each recomposition of
                // this branch. initialInsertSurvay only inserts when no row exists for the last
                // matching survey, so repeats add nothing.
                initialInsertSurvay(filteredList.lastOrNull(),survayViewModelObj)

                //CHECKING CURRENT SURVAYS AND STORED SURVAYS
                TEMPSURVAYID=survayViewModelObj.currentSurvayId().toString()

                // When no row is found, an all-zero survaytable is used; its date 0 and skip count
                // 0 pass the date and skip checks below.
                val surveyDetails  =  survayViewModelObj.getSurvayDetails(
                    TEMPSURVAYID.ifEmpty { "0" }.toLong()
                )?: survaytable(0, 0L, 0L, 0, 0)
                val dateFormat = SimpleDateFormat("dd-MM-yyyy")

                val last_survay_date=surveyDetails.lastSurvayDate
                // submitted is true when the record's submitted field is 0, and the prompt needs
                // it true.
                val submitted=surveyDetails.submitted == 0
                // Up to two recorded skips still allow the prompt; three or more block it.
                val skipCount=surveyDetails.skipCount<=2
                // A date of 0 counts as never prompted. Otherwise the stored millis are formatted
                // as dd-MM-yyyy, which drops the time of day, and the day count to today must be
                // at least 7. A row dated three days ago blocks the prompt, and a row just created
                // by initialInsertSurvay carries the current time, so it blocks the prompt for a
                // week.
                val is7DaysCompleted = if (last_survay_date == 0L) true else utils.getCountOfDays(dateFormat.format(last_survay_date),utils.CurrentDate(),"dd-MM-yyyy")>=7

                // Any failing check hides the prompt: no network, survey id "0", the submitted
                // field set, too many skips or fewer than seven days.
                if(!checkForInternet(mainActivity) || TEMPSURVAYID=="0" || !submitted || !skipCount || !is7DaysCompleted){
                    SurvayNotAvilable()
                }else{

                    val OPENSURVAY= remember { mutableStateOf(false) }
                    // show the survey prompt after a short delay
                    LaunchedEffect(true) {
                        // 5000 ms after this branch first composes, the flag flips and the dialog
                        // appears.
                        delay(5000)
                        writeOpenSurvay(OPENSURVAY,true)

                    }

                    if(readOpenSurvay(OPENSURVAY)){
                        // Skip closes the dialog, adds one to the stored skip count and saves it.
                        // A record with date 0 has never been saved, so it gets id 0 and a new
                        // row, while an existing row is updated under its own id.
                        AskSurvayAlert(
                            onCancelButton = {
                                writeOpenSurvay(OPENSURVAY,false)
                                var skipCountFromDB=surveyDetails.skipCount + 1
                                val id=if (surveyDetails.lastSurvayDate == 0L) 0 else surveyDetails.id

                                if(skipCountFromDB>=2){
                                    // From the second skip on, the fourth field is written as 1.
                                    // For example, skipCount 1 becomes 2 and lands here.
                                    survayViewModelObj.updateSurvayData(
                                        survaytable(
                                            id,
                                            TEMPSURVAYID.toLong(),
                                            Calendar.getInstance().getTimeInMillis(),
                                            1,//SKIPPED PEAK
                                            skipCountFromDB
                                        )
                                    )
                                }else{
                                    // On a first skip with no saved date, skipCount 0 becomes 1
                                    // and a new row is inserted with the current time.
                                    if(surveyDetails.lastSurvayDate == 0L){
                                        // first skip: insert a new record
                                        survayViewModelObj.insertSurvayData(
                                            survaytable(
                                                id,
                                                TEMPSURVAYID.ifEmpty { "0" }.toLong(),
                                                Calendar.getInstance().getTimeInMillis(),
                                                0,
                                                skipCountFromDB
                                            )
                                        )
                                    }else{
                                        // When a row exists with fewer than two skips, its date
                                        // and count are updated and the fourth field stays 0.
                                        survayViewModelObj.updateSurvayData(
                                            survaytable(
                                                id,
                                                TEMPSURVAYID.toLong(),
                                                Calendar.getInstance().getTimeInMillis(),
                                                0,
                                                skipCountFromDB
                                            )
                                        )
                                    }
                                }
                            },
                            onConfimButtonClick = {
                                openSurvayForm()
                                writeOpenSurvay(OPENSURVAY,false)
                            }, Heading = { Text("Share your experience with us") }, Content = {
                                Text("We're dedicated to making your experience better every day . Please take a moment to complete this quick survey. It only takes a minute! . We would be glad to hear you opinion.")
                            }, mainActivity = mainActivity
                        )
                    }
                }
            }else{
                SurvayNotAvilable()
            }

        }
    }
}

/**
 * Reading value during composition subscribes Survay to this state, so writes through
 * writeSurvayState recompose it.
 */
private fun readSurvayState(state: MutableState<SURVAYSTATE>): SURVAYSTATE {
    return state.value
}

private fun readOpenSurvay(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing this flag shows or hides AskSurvayAlert on the next recomposition.
 */
private fun writeOpenSurvay(state: MutableState<Boolean>, boolean: Boolean) {
    state.value = boolean
}

/**
 * Records a newly seen survey. When getLast is non-null and has no row yet, it calls
 * ChangeAllSurvayToCompleted with 1 and that survey's id, then inserts a row for it dated now with
 * both counters 0. A null survey, or one already stored, leaves the database untouched.
 */
fun  initialInsertSurvay(getLast: Data?, survayViewModelObj: SurvayViewModel){
    if(getLast!=null && survayViewModelObj.getSurvayDetails(getLast.survey_id.toLong())==null){
        survayViewModelObj.ChangeAllSurvayToCompleted(1,getLast.survey_id.toLong())
        val currentTime = Calendar.getInstance().getTimeInMillis()
        survayViewModelObj.insertSurvayData(
            survaytable(
                0,
                getLast.survey_id.toLong(),
                currentTime,
                0,
                0
            )
        )
    }
}

/**
 * Runs the same existence check and ChangeAllSurvayToCompleted call as initialInsertSurvay but
 * inserts no row.
 */
fun  UpdateNewSurvay(getLast: Data?, survayViewModelObj: SurvayViewModel){
    if(getLast!=null && survayViewModelObj.getSurvayDetails(getLast.survey_id.toLong())==null){
        survayViewModelObj.ChangeAllSurvayToCompleted(1,getLast.survey_id.toLong())
    }
}


/**
 * Full-screen survey page with a close button in the top bar. Offline it shows a retry panel;
 * online it loads the survey web page and calls onSubmitForm when that page navigates away.
 */
@Composable
fun SurvayFormView(
    statuebarColor:Int,
    closeform:()->Unit,
    mainActivity: MainActivity,
    onSubmitForm:()->Unit ,
    survayViewModelObj: SurvayViewModel
){
    val context:Context=mainActivity
    // Checked once on first composition; after that only the Retry button checks again.
    val network_status = remember { mutableStateOf(checkForInternet(context)) }
    // Page load progress. Any value below 100 keeps the progress bar visible, and onPageFinished
    // sets it to 100.
    val progress = remember { mutableStateOf(0) }
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        TopAppBar(backgroundColor = Color(statuebarColor)) {
            Box(modifier = Modifier.fillMaxWidth()) {
                IconButton(
                    onClick = {
                        closeform()
                    },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(10.dp),
                    content = {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "",
                            tint = Color.White
                        )
                    },
                )
                // The title is centered in the Box while the close button sits at its end.
                Text(
                    text = stringResource(R.string.survey), modifier = Modifier
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
        if(!network_status.value){
            val sharedPreferences=utils.sharedHelper
            // Background and text colors follow the dark-mode preference stored under utils.dark.
            Column(modifier = Modifier
                .background(if(sharedPreferences.getBoolean(context, utils.dark)) Color(android.graphics.Color.parseColor("#7d7c7c")) else Color.White)
                .fillMaxSize()
                , verticalArrangement = Arrangement.Center
                , horizontalAlignment = Alignment.CenterHorizontally) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .height(150.dp), verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painterResource(id = R.drawable.nowifi),
                        "",
                        modifier = Modifier.size(
                            40.dp
                        )
                    )
                    Text(
                        mainActivity.resources.getString(R.string.internetchechk),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                        , color =  Color(android.graphics.Color.parseColor(if(!sharedPreferences.getBoolean(context, utils.dark)) "#000000" else "#FFFFFF")),
                        fontSize = getNonScaledSp(utils.default_fontSize),
                        textAlign = TextAlign.Center,
                    )

                    val Shape = RoundedCornerShape(20.dp)
                    val color = fer
                    val textColor = fer
                    // Retry checks connectivity again. When it succeeds, progress is reset to 0 so
                    // the bar shows while the page loads.
                    OutlinedButton(
                        onClick = {
                            network_status.value = checkForInternet(mainActivity)
                            if (network_status.value) {
                                progress.value = 0
                            }
                        }, shape = Shape,
                        border = BorderStroke(2.dp, color)
                    ) {
                        Row(verticalAlignment = Alignment.Top) {
                            val resString = mainActivity.resources.getString(R.string.feedbace_Retry)
                            val painter: Painter = painterResource(id = R.drawable.refresh)
                            Icon(
                                painter,
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp),
                                tint = textColor
                            )
                            Text(
                                resString,
                                color = textColor, fontSize = getNonScaledSp(20),
                                fontFamily = FontFamily(Font(R.font.regular)),
                            )

                        }
                    }

                }
            }
        }else{
            val country=mainActivity.resources.configuration.locales[0].country
            // TEMPSURVAYID must already hold the id chosen by Survay; while it is empty, the URL
            // carries an empty survey_id.
            val survayId=TEMPSURVAYID
            val appName=stringResource(R.string.app_name).replace(" ","")
            val device_id=utils.GetDevice_UDID(context)
            val devicemodel=Build.MODEL
            val device_name=Build.BRAND
            val os_version=Build.VERSION.SDK_INT
            val lang=Locale.getDefault().displayLanguage
            val theme_color=utils.sharedHelper.getString(context, utils.theme)?:"#FFFFFF"
            val theme_mode=if(darkmode.value) 1 else 0
            // The query string is built by plain concatenation. Only theme_color goes through
            // Uri.encode, so a value such as #FFFFFF has its # escaped instead of starting a URL
            // fragment. Spaces are removed from the app name and the device model.
            val url = Development().getsurvayUrl()+"survey_id=" + survayId + "&device_type=android&package_name=com.velrovan.thaiholybible&app_name=" + appName + "&device_id=" + device_id + "&device_model=" + devicemodel.replace(
                " ",
                ""
            ) + "&device_name=" + device_name + "&app_version=" + "1.1.2" + "&os_version=" + os_version + "&app_type=" + "Lite" + "&language=" + lang+ "&country_code=" + country + "&theme_color=" + android.net.Uri.encode(theme_color) + "&theme_mode=" + theme_mode + "&width=" + utils.screenWidth + "&height=" + utils.screenHeight + "&is_develop_or_prod=" + "1"
            // customProgressBar is drawn on each composition where progress is not 100.
            if (progress.value != 100) customProgressBar(progress)
            AndroidView(
                factory = {
                    WebView(it).apply {
                        // The WebView is transparent so the column background shows until the page
                        // paints.
                        setBackgroundColor(Color.Transparent.toArgb())
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        webViewClient = WebViewClient()
                        loadUrl(url)
                        settings.javaScriptEnabled = true
                        // This client replaces the plain one set before loadUrl. The load runs
                        // asynchronously, so this client receives the callbacks for that first
                        // page.
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                progress.value = 100
                            }

                            // Every navigation the page starts is blocked by returning true and
                            // treated as a submission, and onSubmitForm is posted to the UI
                            // thread.
                            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                                // leaving the form page means the survey was submitted
                                mainActivity.runOnUiThread { onSubmitForm() }
                                return true
                            }
                        }
                        // Detaches the view from any earlier parent before AndroidView attaches
                        // it.
                        if (parent != null) {
                            (parent as ViewGroup).removeView(this)
                        }
                    }
                },
                modifier = Modifier,
                update = {
                    it.loadUrl(url)
                }
            )
        }
    }
}


/**
 * Text cell for a Row-based table. It has a 1 dp black border, takes the given weight as its share
 * of the row width, and has 8 dp of inner padding inside the border.
 */
@Composable
fun RowScope.TableCell(
    text: String,
    weight: Float
) {
    Text(
        text = text,
        modifier = Modifier
            .border(1.dp, Color.Black)
            .weight(weight)
            .padding(8.dp)
    )
}

/**
 * Shows the survey popup in an AlertDialog tinted with the stored theme color. The theme
 * preference must be a color string that parseColor accepts, such as #RRGGBB, or parseColor
 * throws. onDismissRequest does nothing, so the dialog stays until a callback hides it through the
 * caller's state.
 */
@Composable
fun AskSurvayAlert(
    onCancelButton:() ->Unit,
    onConfimButtonClick:() ->Unit,
    Heading:@Composable ()->Unit,
    Content:@Composable ()-> Unit,
    mainActivity: MainActivity
){
    val sharedPreferences=utils.sharedHelper
    val themeColor= Color(android.graphics.Color.parseColor(sharedPreferences.getString(mainActivity, utils.theme)))

    AlertDialog(
        onDismissRequest = {
        },
        buttons = {
            survayPopupUi(onCancelButton,onConfimButtonClick,themeColor)
        }
    )
}


/**
 * Fetches the surveys for appid and stores them. Being offline, a non-2xx response, a null body, a
 * result other than "1" or a network error each end in onFailure. onResponse runs only after the
 * verify flag and the list have been saved.
 */
fun SurvayApi(
    mainActivity: MainActivity,
    appid:String,
    onResponse: () -> Unit,
    onFailure: () -> Unit
) {

    if(checkForInternet(mainActivity)){
        val viewModel = ViewModelProvider(mainActivity).get(audiobible_viewmodel::class.java)
        // enqueue runs the call asynchronously, and Retrofit delivers its callbacks on the Android
        // main thread.
        viewModel.survayData(appid).enqueue(object : Callback<survayApi> {
            override fun onResponse(call: Call<survayApi>, response: Response<survayApi>) {
                // On a non-successful HTTP response, onFailure is called.
                if(!response.isSuccessful) { onFailure(); return }

                response.body()?.let { apiResponse ->
                    if (apiResponse.result == "1") {

                        // Preference writes run on Dispatchers.IO. Switching back to Main before
                        // onResponse lets the caller write Compose state there.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            utils.sharedHelper.putBoolean(mainActivity, "SURVAYVERIFYKEY", true)
                            utils.sharedHelper.putSurvayList(mainActivity, "SURVAYLISTKEY", apiResponse.data)
                            withContext(Dispatchers.Main) {
                                onResponse()
                            }
                        }

                    }else{
                        onFailure()
                    }
                } ?: onFailure()
            }
            override fun onFailure(call: Call<survayApi>, t: Throwable) { onFailure() }
        })
    }else{
        onFailure()
    }

}


/**
 * Card content of the survey popup: a skip pill, a heading, a scattered star decoration, three
 * theme-tinted stars, a thank-you line, the message and a More details button wired to
 * onConfimButtonClick.
 */
@Composable
fun survayPopupUi(skipButton:() -> Unit, onConfimButtonClick:() -> Unit, themeColor: Color) {
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        val acName= stringResource(R.string.app_name)
        val star=Color(0xFFF75961)
        val starSemi=Color(0xFF41D16F)
        val star2=Color(0xFFFFEB3B)
        val iColors = listOf(star, starSemi)

        val starLogo=R.drawable.ic_rate_us

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 10.dp,end=10.dp)) {
                // The weighted spacer takes the free width and pushes the skip pill to the right
                // edge.
                commonSpacer(Modifier.weight(1f))
                // Clicks on the pill call skipButton without a ripple. clip comes before
                // background so the grey fill is round.
                Row(
                    verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center, modifier = Modifier.clip(
                        CircleShape
                    )
                        .noRippleClickable {
                        skipButton()
                    }.background(Color(0xFFE0E0E0))
                ) {
                    Text("skip", fontSize = getNonScaledSp(13), modifier = Modifier.padding(start = 10.dp))
                    Icon(painterResource(id = com.velrovan.thaiholybible.R.drawable.next), contentDescription = null, modifier = Modifier
                        .size(26.dp)
                        .padding(end = 10.dp))
                }
            }

            commonText("Share Your Thoughts!")

            commonSpacer()
            // The row is shifted 40 dp left and 75 dp down so the decoration overlaps the content
            // below it.
            Row(verticalAlignment = Alignment.Top, modifier = Modifier.offset(x = (-40).dp, y = 75.dp)) {
                // Nine stars, with colors alternating through position % 2. Each star moves 10 dp
                // right per position. Its y offset is -20 dp per position up to 4 (0, -20, ...,
                // -80), then position*20-150 for positions 5 to 8 (-50, -30, -10, 10).
                for (position in 0..8){
                    val acColor=iColors[position%iColors.size]
                    spareStartWithLine("",starLogo,Modifier.size(15.dp), ColorFilter.tint(acColor), Modifier.offset(
                        x = (position*10).dp, y = if(position > 4) ((position*20)-150).dp else (position*-20).dp), acColor)
                }
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(0.dp)) {
                    // Two 35 dp stars flank a 70 dp one, all aligned to the bottom.
                    spareStart("Left",starLogo,Modifier.size(35.dp), ColorFilter.tint(themeColor))
                    Image(painterResource(id = starLogo), "",modifier = Modifier.size(70.dp), colorFilter = ColorFilter.tint(themeColor))
                    spareStart("Right",starLogo,Modifier.size(35.dp), ColorFilter.tint(themeColor))
                }
            }

            commonSpacer()
            commonText("Thank you for using $acName")
            commonSpacer()
            SharedTextComponent("We're dedicated to making your experience better every day . Please take a moment to complete this quick survey. It only takes a minute! . We would be glad to hear you opinion", fontSize = getNonScaledSp(14), modifier = Modifier.padding(horizontal = 10.dp), textAlign = TextAlign.Center, lineHeight = 20.sp)
            commonSpacer()
            Button(modifier = Modifier.width(200.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = themeColor), onClick = { onConfimButtonClick() }) {
                Text("More details", color = Color.White)
            }
            commonSpacer()
        }
    }
}

/**
 * Padding of 9 dp on every side makes a spacer about 18 dp across. The caller's modifier comes
 * first, so a weight passed in still applies.
 */
@Composable
fun commonSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.padding(9.dp))
}
/**
 * Heading text at getNonScaledSp(18), extra bold and centered.
 */
@Composable
fun commonText(content: String) {
    SharedTextComponent(content, fontSize = getNonScaledSp(18), fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
}
/**
 * Star image with a 10 dp gap below it.
 */
@Composable
fun spareStart(state: String, star: Int, modifier: Modifier, colorFilter: ColorFilter) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Image(painterResource(id = star), "",modifier = modifier, colorFilter = colorFilter)
        Spacer(modifier = Modifier.padding(5.dp))
    }
}

/**
 * One decoration star above a 20 dp high, 2 dp wide line that fades from color to a pale opaque
 * tint.
 */
@Composable
fun spareStartWithLine(state: String, star: Int, modifier: Modifier, colorFilter: ColorFilter, overAllModifier:Modifier, color: Color) {
    Column(modifier = overAllModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(id = star), "",modifier = modifier, colorFilter = colorFilter)

        // compositeOver flattens the 10% alpha color onto white, so the gradient ends on an opaque
        // color.
        val listOfGradients=listOf(color,color.copy(0.1f).compositeOver(Color.White))
        // short fading vertical line below the star
        Column(
            modifier = Modifier
                .height(20.dp)
                .clip(RoundedCornerShape(6.dp))
                .width(2.dp)
                .background(Brush.verticalGradient(listOfGradients))
        ) {
        }
    }
}

/**
 * Thank-you panel with a check icon and a Close button that calls onCloseButton; it holds no state
 * of its own.
 */
@Composable
fun survayCompleted(onCloseButton:()->Unit){
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(10.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.padding(10.dp))

        Card(
            modifier = Modifier.size(100.dp), shape = CircleShape, backgroundColor = Color.LightGray, elevation = 10.dp
        ) {
            Icon(
                Icons.Default.Done, contentDescription = "",
                modifier = Modifier
                    .padding(10.dp)
                    .size(80.dp),
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.padding(10.dp))

        SharedTextComponent(
            "Thank you for your feedback!",
            modifier = Modifier.width(200.dp),
            fontSize = getNonScaledSp(20),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding(7.dp))
        SharedTextComponent(
            text = "We appreciate your time and input. Your responses help us improve.",
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .width(250.dp),
            color = Color.Gray,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding(30.dp))
        Button(modifier = Modifier.width(150.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black), onClick = {
                onCloseButton()
            }) {
            Text("Close", color = Color.White)
        }
        Spacer(modifier = Modifier.padding(10.dp))
    }
}
