/*
 * Runs the app's launch screen: it draws a static splash image and title, and in the background
 * checks the saved login, sets up shared objects and the status bar colour, fetches server
 * configuration and ad settings into shared preferences, and then picks the first screen.
 * AnimationScreen starts these steps in a fixed order: AutoLogoutApi, ObjectInitialization,
 * APiKEYCALL_, VerseOfDayAssign. The Retrofit and Firebase calls are enqueued, so their results
 * arrive on callbacks after the calling function has returned. navigationFunction chooses a route
 * from the launch intent's extras and hands back the keys it used, so VerseOfDayAssign can remove
 * them from the intent. The top-level deviceToken links updateDevice, CurrentDate and
 * update_device_tokenn.
 */
package com.velrovan.thaiholybible.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Vibrator
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.alarmDataEntityValue
import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.model.adsManager
import com.velrovan.thaiholybible.model.updateDeviceToken
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.ui.theme.myCustomFont
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.vibrator
import com.velrovan.thaiholybible.view.home.AutoLogout
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.readingplans.currentday
import com.velrovan.thaiholybible.view.readingplans.planDesc
import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.readingplans.planImage
import com.velrovan.thaiholybible.view.readingplans.planName
import com.velrovan.thaiholybible.view.readingplans.planPublisherDetails
import com.velrovan.thaiholybible.view.readingplans.planPublisherName
import com.velrovan.thaiholybible.view.readingplans.planSiteLink
import com.velrovan.thaiholybible.view.readingplans.plandayCount
import com.velrovan.thaiholybible.view.readingplans.categoryId
import com.velrovan.thaiholybible.view.readingplans.category_name
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.fontSize
import com.velrovan.thaiholybible.createNotification
import com.velrovan.thaiholybible.viewModuleDeclare
import com.velrovan.thaiholybible.PushNotify
import com.velrovan.thaiholybible.NotficationAlert
import com.velrovan.thaiholybible.firsttimesharedprefresncevalueassign
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.navigation.isBlockedpopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Firebase Messaging registration token, set by updateDevice; while it is empty, CurrentDate and
 * update_device_tokenn send nothing.
 */
var deviceToken = ""
var loadUrl: Boolean = false
/**
 * Holds 0 until ObjectInitialization sets it.
 */
var gridcellimage: Int = 0
var SongID_DeepLink: String = ""

/**
 * Composable entry point for the splash: it draws AAnimationScreen, shows a push-notification
 * alert when the launch carried one, and starts the startup chain exactly once.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun AnimationScreen(navController: NavHostController, mainActivity: MainActivity) {
    // Passed to AutoLogoutApi, which uses it to ask the server whether the stored session is still
    // valid.
    val ApisObj = LoginApis(mainActivity)

    // Null when the activity was started without extras; this one value drives both the flag given
    // to AAnimationScreen and the notification branch below.
    val extras = mainActivity.intent.extras
    val scope = rememberCoroutineScope()

    // Keyed on the constant true, so the block runs once when the screen enters composition and is
    // not restarted on recomposition.
    LaunchedEffect(true) {
        // The status bar is set to white first; ObjectInitialization, which runs later in this
        // block, replaces it with the dark or theme colour.
        mainActivity.window.statusBarColor = ContextCompat.getColor(mainActivity, R.color.white)
        launch {
            // The four steps run one after another on the IO dispatcher, because they read shared
            // preferences and start network calls; VerseOfDayAssign moves back to the main
            // dispatcher for navigation.
            withContext(Dispatchers.IO) {
                AutoLogoutApi(mainActivity, ApisObj)
                ObjectInitialization(mainActivity)
                APiKEYCALL_(mainActivity)
                VerseOfDayAssign(mainActivity, navController, scope, extras)
            }
        }
    }

    // imageisStatic is true whenever the launch intent carried any extras, including extras that
    // are not from a notification.
    AAnimationScreen(mainActivity, extras != null)

    // A notification launch is handled only if notificationType is present, is not "0" and the
    // device is online; for example, notificationType "0" shows nothing. Missing payload keys are
    // passed on as empty strings.
    extras?.let {
        val notificationType = it.getString("notificationType")
        if (!notificationType.isNullOrEmpty() && notificationType != "0" && checkForInternet(mainActivity)) {
            // Remembered flag that starts as true and is handed to NotficationAlert, so its value
            // survives recomposition.
            val alertIs = remember { mutableStateOf(true) }
            PushNotify(
                it.getString("PUSH_VALUE") ?: "",
                notificationType,
                it.getString("booknumber") ?: "",
                it.getString("chapternumber") ?: "",
                it.getString("versenumber") ?: "",
                it.getString("title") ?: "",
                it.getString("body") ?: "",
                it.getString("deeplink_url") ?: "",
                mainActivity
            )
            NotficationAlert(
                navController, mainActivity,
                it.getString("booknumber") ?: "",
                it.getString("chapternumber") ?: "",
                it.getString("versenumber") ?: "",
                it.getString("title") ?: "",
                it.getString("body") ?: "",
                it.getString("deeplink_url") ?: "",
                alertIs, notificationType,
                it.getString("image") ?: ""
            )

        }
    }

}

//autologout api:

fun AutoLogoutApi(mainActivity: MainActivity, loginApisObj: LoginApis){

    // Missing user id or account token is read as an empty string, and the server check below then
    // does not run.
    val UserID_oldValue: String = utils.sharedHelper.getString(mainActivity, utils.USER_ID) ?: ""
    val ACCOUNTTOKEN_oldvalue: String =
        utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN) ?: ""

    // A stored 0 means no login value was recorded, which also skips the check.
    var AccountIsAllreadyLoggedInOrNot_PreValue: Long =
        utils.sharedHelper.getLong(mainActivity, "CHECKACCOUNTISALREADYLOGGEDIN")

    // The server is contacted only when the device is online and all three stored values are
    // present.
    if (checkForInternet(mainActivity) && UserID_oldValue.length > 0 && ACCOUNTTOKEN_oldvalue.length > 0 && AccountIsAllreadyLoggedInOrNot_PreValue != 0L) {
        // The stored long is sent as a decimal string together with the account token. Only a
        // result of "0" ends the session; any other result leaves it as it is.
        loginApisObj.checkLoginOrNot(
            AccountIsAllreadyLoggedInOrNot_PreValue.toString(),
            ACCOUNTTOKEN_oldvalue
        ) { item ->
            if (item.result == "0") {
                // The server's msg is passed through so AutoLogout can show it.
                AutoLogout(mainActivity, item.msg)
            }
        }
    }

}
/**
 * Prepares process-wide objects and preference defaults before any screen is chosen. The status
 * bar colour applied here is the same colour that is saved as the default theme further down.
 */
fun ObjectInitialization(mainActivity: MainActivity){
    vibrator = mainActivity.getSystemService(Vibrator::class.java)

    fontSize(mainActivity)
    // the image and wallpaper grids' column count: three on tablets, two on phones
    gridcellimage = if (utils.isTabDevice(mainActivity)) 3 else 2
    viewModuleDeclare(mainActivity)
    createNotification(mainActivity)

    // Color.parseColor throws IllegalArgumentException on a malformed stored colour string. The
    // catch keeps startup going, and the bar then keeps the white set in AnimationScreen.
    try {
        if(utils.sharedHelper.getBoolean(mainActivity, utils.dark)){
            mainActivity.window.statusBarColor =
                android.graphics.Color.parseColor("#000000")
        }else{
            // On a first run no theme is stored yet, because it is only saved below. The default
            // chosen here therefore matches the value written at that later step.
            if(utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {

                // APPTYPE 1 with APPTHEME 5 gives #043153, APPTYPE 1 with any other theme gives
                // #3e54af, and any other APPTYPE gives #009000.
                if (utils.APPTYPE == 1){
                    mainActivity.window.statusBarColor = if (utils.APPTHEME == 5) {
                        android.graphics.Color.parseColor("#043153")
                    } else {
                        android.graphics.Color.parseColor("#3e54af")
                    }
                }else {
                    mainActivity.window.statusBarColor =
                        android.graphics.Color.parseColor("#009000")
                }
            }else {
                mainActivity.window.statusBarColor =
                    android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
            }

        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    // The flag is set to 1 before the list is loaded, so a second call in the same process does
    // not add the saved searches to recendSearchview again and create duplicate entries.
    if (firsttimesharedprefresncevalueassign == 0) {
        firsttimesharedprefresncevalueassign = 1
        // The stored list is read only when the matching availability flag is set.
        if (utils.sharedHelper.getBoolean(mainActivity, utils.recentsearchListKey_is_avilable)) {
            var _poseList = utils.sharedHelper.getList(mainActivity, utils.recentsearchListKey)
            recendSearchview.addAll(_poseList)
        }
    }

    // daily_notification is forced on when enable holds -1 or checkifAlarmEnable_T is true; in any
    // other case the stored value is left as it is.
    if (enable.value == -1 || checkifAlarmEnable_T.value) {
        utils.sharedHelper.putBoolean(mainActivity, "daily_notification", true)
    }
    //default reminder hour of 8 when none is stored yet
    if (utils.sharedHelper.getInt(mainActivity, utils.hour) == 0) {
        // A stored hour of 0 cannot be told apart from no stored hour, so it is also replaced with
        // 8.
        utils.sharedHelper.putInt(mainActivity, utils.hour, 8)
    }

    // The default colour is saved only when no theme is stored, so a colour the user picked is
    // never overwritten.
    if (utils.sharedHelper.getString(mainActivity, utils.theme)
            .isNullOrEmpty()
    ) {
        utils.sharedHelper.putString(
            mainActivity,
            utils.theme,
           (if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) {
                    "#043153"
                } else {
                    "#3e54af"
                }
            } else {
                "#009000"
            })
        )

    }
    // The darkmode state is kept in line with the stored dark flag, so composables that read it
    // match the preference.
    darkmode.value =(utils.sharedHelper.getBoolean(mainActivity, utils.dark))
}

/**
 * Offline, the configuration fetch is skipped entirely. The completion lambda does nothing, so the
 * caller moves straight on to VerseOfDayAssign without waiting for the response.
 */
fun APiKEYCALL_(mainActivity: MainActivity){
    if (checkForInternet(mainActivity)) {
        check_API_INFO(mainActivity) { //apiLoadFinish

        }
    }

}
/**
 * Routing runs inside the callback of dataConnectionCheck. The four lambdas remove the consumed
 * extras from the activity's intent, so a later read of mainActivity.intent.extras no longer sees
 * the same deep link.
 */
fun VerseOfDayAssign(mainActivity: MainActivity, navController: NavHostController, scope: CoroutineScope, extras: Bundle?){

    dataConnectionCheck(
        mainActivity
    ) {
        // The scope comes from rememberCoroutineScope, which is cancelled when AnimationScreen
        // leaves composition; in that case this launch does not navigate.
        scope.launch {
            withContext(Dispatchers.Main) {
                // Navigation is done on the main dispatcher, because NavController must be used
                // from the main thread.
                navigationFunction(
                    mainActivity,
                    navController,
                    extras,
                     { planImage, planDescription, planName, planDaysCount, planPublisherSiteLin, planPublisherDetails, planPublisherName, planid, categoryId, categoryTitle, planday ->
                        mainActivity.intent.removeExtra(planImage)
                        mainActivity.intent.removeExtra(planDescription)
                        mainActivity.intent.removeExtra(planName)
                        mainActivity.intent.removeExtra(planDaysCount)
                        mainActivity.intent.removeExtra(planPublisherSiteLin)
                        mainActivity.intent.removeExtra(planPublisherDetails)
                        mainActivity.intent.removeExtra(planPublisherName)
                        mainActivity.intent.removeExtra(planid)
                        mainActivity.intent.removeExtra(categoryId)
                        mainActivity.intent.removeExtra(categoryTitle)
                        mainActivity.intent.removeExtra(planday)
                    },
                    { booknum, chapternum, versenum ->
                        mainActivity.intent.removeExtra(booknum)
                        mainActivity.intent.removeExtra(chapternum)
                        mainActivity.intent.removeExtra(versenum)
                    },
                    { alarmIsTrigger ->
                        mainActivity.intent.removeExtra(alarmIsTrigger)
                    },
                    { quiz_id, quizcatname ->
                        mainActivity.intent.removeExtra(quiz_id)
                        mainActivity.intent.removeExtra(quizcatname)
                    }
                )
            }
        }
    }
}

/**
 * Draws the static splash: a full-screen image inset by 20dp on each side, and the app title
 * centred 100dp above the bottom. The title has a white 2px shadow so it stays readable over the
 * image.
 */
@Composable
fun AAnimationScreen(mainActivity: MainActivity, imageisStatic: Boolean) {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // APPTYPE 2 always uses quran_splashscreen. Otherwise a tablet gets tabsplsh and a
                // phone gets splsh.
                Image(
                    painterResource(
                        if (utils.APPTYPE == 2) R.drawable.quran_splashscreen else if (utils.isTabDevice(
                                mainActivity
                            )
                        ) R.drawable.tabsplsh else R.drawable.splsh
                    ), "",
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .padding(top = 20.dp,start = 20.dp,end = 20.dp, bottom = 20.dp)
                )

                Spacer(
                    modifier = Modifier
                        .padding(6.dp)
                )

                Text(
                    text = stringResource(R.string.titlename),
                    modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 100.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = myCustomFont,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = getNonScaledSp(20),
                        shadow = Shadow(
                            color = Color.White,
                            offset = Offset(2.0f, 2.0f),
                            blurRadius = 2f
                        )
                    )
                )
            }

}


/**
 * Chooses the first screen. When onboarding is not done, the onboard route is used. Otherwise it
 * checks, in this order, reading-plan extras, then book/chapter/verse extras, then an alarm extra,
 * and finally the theme's home screen. Each deep-link branch navigates first and then passes its
 * key names to its clear callback.
 */
fun navigationFunction(mainActivity: MainActivity, navController: NavHostController, extras:Bundle?,clearReadingplanExtras:(String,String,String, String,String,String,String,String,String,String,String)->Unit,clearBibleHomescreenExtras:(String,String,String)->Unit, clearAlarmScreenExtras:(String)->Unit, clearQuizScreenExtras:(String,String)->Unit){
    //first time go to onbord screen
    if (utils.sharedHelper.getBoolean(
            mainActivity,
            utils.onboard
        )
    ) {

        // The view model is scoped to the activity and is used here only to look up the book name
        // for a verse deep link.
        val mainViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)

        // Nine keys must all be present. planPublisherDetails and planday are not required, so a
        // missing one becomes the string "null" or day 0 when read below.
        if (extras != null && (extras!!.get("planImage") != null && extras!!.get("planDescription") != null && extras!!.get(
                "planName"
            ) != null && extras!!.get(
                "planDaysCount"
            ) != null && extras!!.get("planPublisherSiteLink") != null && extras!!.get(
                "planPublisherName"
            ) != null && extras!!.get("planid") != null && extras!!.get("categoryId") != null && extras!!.get(
                "categoryTitle"
            ) != null)
        ) {

            planImage = extras!!.get("planImage").toString()
            planDesc = extras!!.get("planDescription").toString()
            planName = extras!!.get("planName").toString()
            plandayCount = extras!!.get("planDaysCount").toString()
            planSiteLink = extras!!.get("planPublisherSiteLink").toString()
            planPublisherDetails = extras!!.get("planPublisherDetails").toString()
            planPublisherName = extras!!.get("planPublisherName").toString()
            planId = extras!!.get("planid").toString()
            categoryId = extras!!.get("categoryId").toString()
            category_name = extras!!.get("categoryTitle").toString()
            // A missing or non-numeric planday gives day 0, currentday's default.
            currentday = extras!!.get("planday").toString().toIntOrNull() ?: 0


            // Navigation happens after the plan globals are set, so the destination can read them.
            navController.navigate(Screen.readingplansdesc.route)

            // The key names passed here include the two optional keys, so every plan-related extra
            // is removed.
            clearReadingplanExtras.invoke("planImage","planDescription","planName","planDaysCount","planPublisherSiteLink", "planPublisherDetails","planPublisherName","planid","categoryId","categoryTitle","planday")

        } else if (extras != null && (extras!!.get("booknum") != null && extras!!.get("chapternum") != null && extras!!.get(
                "versenum"
            ) != null)
        ) {

            // Book and chapter are parsed with toInt, so a non-numeric value throws
            // NumberFormatException, which this function does not catch.
            utils.sharedHelper.putInt(
                mainActivity,
                utils.booknum_key,
                extras!!.get("booknum").toString().toInt()
            )
            utils.sharedHelper.putInt(
                mainActivity,
                utils.chapternum,
                extras!!.get("chapternum").toString().toInt()
            )

            // The book number is parsed again and turned into a name through
            // mainViewModel.getBookname.
            val bookname =
                extras!!.get("booknum")
                    .toString().toInt().let { mainViewModel.getBookname(it) }

            var chapterno =
                extras!!.get("chapternum").toString()

            // An empty chapter string gives 0; for example, "5" gives 5.
            utils.libearyChapterNo = if (chapterno.isNotEmpty()) chapterno.toInt() else 0

            // Book, chapter and verse are passed as the strings taken from the extras, with the
            // looked-up book name.
            navigateToHomeScreen(
                navController,
                extras!!.get("booknum").toString(),
                extras!!.get("chapternum").toString(),
                bookname.toString(),
                extras!!.get("versenum").toString()
            )
            clearBibleHomescreenExtras.invoke("booknum","chapternum","versenum")

        } else if (extras != null && extras!!.getSerializable("alarmIsTrigger") != null) {

            // The serialized extra is cast to alarmclockentity, and a value of another type throws
            // ClassCastException. The value is stored in alarmDataEntityValue before navigation
            // starts.
            alarmDataEntityValue = extras!!.getSerializable("alarmIsTrigger") as alarmclockentity
            navController.navigate(Screen.alarmTriggerScreen.route)


            clearAlarmScreenExtras.invoke("alarmIsTrigger")

        } else {
            // navigate to the home screen of the current theme

            if (utils.APPTHEME == 6) {
                // APPTHEME 6 goes to themesixhomeScreen and 2 goes to menu. 4 goes to
                // hambarMenuScreen only while onetimeshowhomescreen is false. Every other case,
                // including 4 with that flag set, uses navigateBackToHomeScreen.
                navController.navigate(route = Screen.themesixhomeScreen.route)
            } else if (utils.APPTHEME == 2) {
                navController.navigate(route = Screen.menu.route)
            } else if (utils.APPTHEME == 4 && !utils.sharedHelper.getBoolean(
                    mainActivity,
                    "onetimeshowhomescreen"
                )
            ) {
                navController.navigate(route = Screen.hambarMenuScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        }
        // The block check runs after each of the four onboarded routes, but not on the onboarding
        // path.
        OpenBlockPopup(mainActivity);

    } else {
        // onboarding not done yet
        navController.navigate(route = Screen.onboard.route)
    }

}

     //show the block popup when the app is marked as blocked
    fun OpenBlockPopup(mainActivity: MainActivity){
     // Sets isBlockedpopup only when all four block-app fields are non-empty and ISBLOCKED is "1";
     // the short description is not required. This function never sets the flag back to false. The
     // values come from check_API_INFO, whose response arrives asynchronously, so a given launch
     // may see values stored by an earlier response.
     if (!utils.sharedHelper.getString(mainActivity, utils.IS_BLOCKAPP_APPLINK)
            .isNullOrEmpty() && !utils.sharedHelper.getString(mainActivity, utils.IS_BLOCKAPP_APP_LOGO)
            .isNullOrEmpty()
        && !utils.sharedHelper.getString(mainActivity, utils.IS_BLOCKAPP_APPNAME).isNullOrEmpty()
        && !utils.sharedHelper.getString(mainActivity, utils.IS_BLOCKAPP_CANCEL_BUTTON).isNullOrEmpty()
    ) {
        if(!utils.sharedHelper.getString(mainActivity,utils.ISBLOCKED).isNullOrEmpty() && utils.sharedHelper.getString(mainActivity, utils.ISBLOCKED) == "1"){
           isBlockedpopup = true
        }
    }
    }

//fetch the app configuration from the server and store it, and load the ads settings
fun check_API_INFO(
    mainActivity: MainActivity, apiLoadFinish: () -> Unit
) {

    // Activity-scoped view model that builds the configuration request.
    val audiobibleviewModel = ViewModelProvider(mainActivity).get(
        audiobible_viewmodel::class.java

    )
    val postServerCatList =
        audiobibleviewModel.audiobible_viewmodel(
            "",
            "",
            "com.velrovan.thaiholybible",
            null,
            null,
            "0"
        )


    // The call is enqueued, so this function returns at once. On Android, Retrofit runs the
    // callbacks on the main thread.
    postServerCatList.enqueue(object : retrofit2.Callback<audiobible> {
        override fun onResponse(
            call: Call<audiobible>,
            response: Response<audiobible>
        ) {
            // The ads fetch starts on every HTTP response, before the status check, so it runs
            // even when this request was unsuccessful.
            getAdsManager(mainActivity)


            // A non-2xx response returns without calling updateDevice or apiLoadFinish.
            if (!response.isSuccessful) {
                return
            }

            // Configuration is stored only when result is "1". Any other result stores nothing,
            // but updateDevice and apiLoadFinish still run below.
            if (response.body()!!.result == "1") {
                //store the image apiId
                utils.sharedHelper.putString(
                    mainActivity,
                    "imagecatid",
                    response.body()!!.data.image_app_id
                )
                utils.sharedHelper.putInt(
                    mainActivity,
                    "POPULARVERSEAPPID",
                    response.body()!!.data.popular_verse_app_id
                )

                utils.sharedHelper.putInt(
                    mainActivity,
                    "THOUSANR_PARISES_APP_ID",
                    response.body()!!.data.bible_praises_app_id
                )

                //store the text apiId
                utils.sharedHelper.putString(
                    mainActivity,
                    "textcatid",
                    response.body()!!.data.quote_app_id
                )

                //store the video apiId
                utils.sharedHelper.putString(
                    mainActivity,
                    "videocatid",
                    response.body()!!.data.video_app_id
                )

                //store the wallcatid apiId
                utils.sharedHelper.putString(
                    mainActivity, "wallcatid",
                    response.body()!!.data.wallpaper_cat_id
                )

                utils.sharedHelper.putString(
                    mainActivity, "verseditid",
                    response.body()!!.data.verse_editor_app_id
                )

                utils.sharedHelper.putInt(
                    mainActivity, "readingplanisenable",
                    response.body()!!.data.is_reading_plan_enabled
                )

                utils.sharedHelper.putInt(
                    mainActivity, "commentrybibleAPPId",
                    response.body()!!.data.commentry_appid
                )

                utils.sharedHelper.putInt(
                    mainActivity, "commentrybibleisenable",
                    response.body()!!.data.is_commentry_enabled
                )
                utils.sharedHelper.putString(
                    mainActivity, "LanguageCode",
                    response.body()!!.data.language_code
                )

                utils.sharedHelper.putString(
                    mainActivity, "BIBLECATEGORYID",
                    response.body()!!.data.bibleCategoryId
                )

                utils.sharedHelper.putString(
                    mainActivity, "SUBSCRIPTIONISENABLE",
                    response.body()!!.data.is_subscription_enabled
                )

                val GlobalAppVersionId = response.body()!!.data.global_app_version_id
                // The version id is converted to a long and stored with putLong under
                // GLOBAL_APP_VERSION_ID.
                utils.sharedHelper.putLong(
                    mainActivity,
                    "GLOBAL_APP_VERSION_ID",
                    GlobalAppVersionId.toLong()
                )

                utils.sharedHelper.putInt(
                    mainActivity,
                    "PRODUCT_APP_ID",
                    response.body()!!.data.product_app_id
                )
                utils.sharedHelper.putInt(
                    mainActivity,
                    "PRODUCT_IS_ENABLE",
                    response.body()!!.data.is_product_app_enabled
                )

                utils.sharedHelper.putInt(
                    mainActivity,
                    "SURVEY_IS_ENABLE",
                    response.body()!!.data.is_survey_enabled
                )


                // The nested audio block supplies the audio base path, the MP3 flag and the
                // text-to-speech settings stored below.
                val bible_audio_info = response.body()!!.data.bible_audio_info

                val data_ = response.body()!!.data

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.audio_bible_baseurl,
                    bible_audio_info.audio_basepath
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.audio_bible_basepath_type,
                    bible_audio_info.audio_basepath_type
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.audiobibleisenable,
                    bible_audio_info.is_show_mp3_audio
                )

                // PUSH_APP_ID must be stored before updateDevice runs, because
                // update_device_tokenn does not send without it.
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.PUSH_APP_ID,
                    data_.push_appid
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.texttospeechisenable,
                    bible_audio_info.is_text_to_speech_available_android
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.texttospeechlanguagecode,
                    bible_audio_info.text_to_speech_language_code_android
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.nativeadrow,
                    response.body()!!.data
                        .show_native_ads_row
                )

                //store blockapp details:
                val alternative_app_data = response.body()!!.data.alternative_app_data

                // These four block-app fields are the ones OpenBlockPopup requires to be
                // non-empty.
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.IS_BLOCKAPP_APPLINK,
                    alternative_app_data.app_link
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.IS_BLOCKAPP_APP_LOGO,
                    alternative_app_data.app_logo
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.IS_BLOCKAPP_APPNAME,
                    alternative_app_data.app_name
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.IS_BLOCKAPP_CANCEL_BUTTON,
                    alternative_app_data.cancel_button
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.IS_BLOCKAPP_SHORT_DESCRIPTION,
                    alternative_app_data.short_description
                )
                // OpenBlockPopup treats only the string "1" as blocked.
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.ISBLOCKED,
                    data_.is_blocked
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    "BibleStoryAppId",
                    data_.questionbank_story_id
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.POPUP_IMAGE_APPID,
                    data_.popup_image_app_id
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.SOUND_APPID,
                    data_.sound_app_id
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.MUSIC_APP_ID,
                    data_.music_app_id
                )

                utils.sharedHelper.putInt(
                    mainActivity,
                    utils.MUSIC_IS_ENABLE,
                    data_.is_music_enabled
                )
            }

             // Runs after the values are stored, so the token upload can read the new PUSH_APP_ID.
             updateDevice(mainActivity)

            apiLoadFinish.invoke()
        }

        // On a transport failure only apiLoadFinish runs; neither the ads fetch nor the token
        // update starts.
        override fun onFailure(
            call: Call<audiobible>,
            t: Throwable
        ) {
            t.printStackTrace()


            apiLoadFinish.invoke()
        }

    })
}

/**
 * Fetches ad unit ids and auto-load settings and saves them to preferences. Only the first entry
 * of the returned list is read.
 */
fun getAdsManager(mainActivity: MainActivity) {
    val audiobibleviewModel = ViewModelProvider(mainActivity).get(
        audiobible_viewmodel::class.java

    )
    val AdsModelModel = audiobibleviewModel.getAds("com.velrovan.thaiholybible", "1")


    AdsModelModel.enqueue(object : retrofit2.Callback<adsManager> {
        override fun onResponse(
            call: Call<adsManager>,
            response: Response<adsManager>
        ) {
            // Non-2xx responses and results other than "1" leave the stored ad settings unchanged.
            if (!response.isSuccessful) {
                return
            }
            if (response.body()!!.result == "1") {

                val data_ = response.body()!!.data


                // Both auto-load values are strings, and "0" in either one turns the timer update
                // below off.
                val ISENABLE_AUTO_ADSLOAD = data_.get(0).auto_ads_load

                val AUTO_ADS_LOAD_DURATION = data_.get(0).auto_ads_load_duration

                utils.sharedHelper.putString(mainActivity, "ISENABLE_AUTO_ADSLOAD", ISENABLE_AUTO_ADSLOAD)
                 utils.sharedHelper.putString(
                    mainActivity!!,
                    "AUTO_ADS_LOAD_DURATION",
                    AUTO_ADS_LOAD_DURATION
                )
                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.adsType,
                    data_.get(0).ad_app_type
                )

                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.RewardedAdid,
                    data_.get(0).ad_rewards_id
                )

                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.bannerAdid,
                    data_.get(0).ad_banner_id
                )

                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.interstitialAdid,
                    data_.get(0).ad_interstitial_id
                )

                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.openAdid,
                    data_.get(0).app_open_id
                )
                utils.sharedHelper.putString(
                    mainActivity!!,
                    "multiple_medium_rectangle_id",
                    data_.get(0).multiple_medium_rectangle_id
                )
                utils.sharedHelper.putString(
                    mainActivity!!,
                    "ad_meadium_rectangle_id",
                    data_.get(0).ad_meadium_rectangle_id
                )
                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.mutipleBannerId,
                    data_.get(0).multiple_banner_id
                )

                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.mutipleInterstitialAdid,
                    data_.get(0).multiple_interstitial_id
                )
                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.mutiplenativeadid,
                    data_.get(0).multiple_native_advanced_id
                )
                utils.sharedHelper.putString(
                    mainActivity!!,
                    utils.nativeadid,
                    data_.get(0).ad_native_advanced_id
                )

                //native ads in bible reading screen
                utils.sharedHelper.putString(
                    mainActivity!!,
                    "is_show_ads_biblereadingscreena",
                    data_.get(0).is_show_ads_biblereadingscreen
                )

                utils.sharedHelper.putString(
                    mainActivity!!,
                    "biblereadingscreen_ads_verse_intervala",
                    data_.get(0).biblereadingscreen_ads_verse_interval
                )

                utils.sharedHelper.putString(
                    mainActivity!!,
                    "NATIVE_VIDEO_AD_ID",
                    data_.get(0).ad_native_advanced_video_id
                )

                try {
                    // The duration is in minutes. For example, "5" gives 5 × 60000 = 300000 ms. A
                    // non-numeric value throws NumberFormatException, which is caught, so
                    // AUTO_INTERTIAL_ADS_DURATION keeps its previous value.
                    if (ISENABLE_AUTO_ADSLOAD != "0" && AUTO_ADS_LOAD_DURATION != "0") {
                        // ads duration in minutes, stored as milliseconds
                        utils.AUTO_INTERTIAL_ADS_DURATION = AUTO_ADS_LOAD_DURATION.toLong() * 60000
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onFailure(
            call: Call<adsManager>,
            t: Throwable
        ) {
            // On a transport failure the whole request is issued again. Each attempt is a new
            // enqueue that returns at once, so the call stack does not grow, and attempts continue
            // until some response arrives.
            getAdsManager(mainActivity)
        }
    })
}

/**
 * Requests the Firebase Messaging token asynchronously. On success the token is stored in
 * deviceToken and CurrentDate decides whether to upload it. Both try blocks only log errors, so a
 * failure never stops startup.
 */
fun updateDevice(mainActivity: MainActivity) {
    try {

        if (checkForInternet(mainActivity)) {

            FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
                if (task.isSuccessful) {
                    try {
                        deviceToken = task.result!!

                        CurrentDate(mainActivity)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

}

/**
 * Controls how often the token is uploaded, using the date saved under time_push_server and the
 * last token saved under old_device_token.
 */
fun CurrentDate(mainActivity: MainActivity) {
    val currentDate: String = utils.CurrentDate()

    // compare the current time with old time

    //resend a changed token at most every 2 days
    if (deviceToken.isNotEmpty()) {
        // No saved date means this is the first upload. The else branch below sends the token and
        // saves today's date.
        val pre_timeformate = utils.sharedHelper.getString( mainActivity, "time_push_server")
        if (!pre_timeformate.isNullOrEmpty()) {
            val oldbillingTime = utils.sharedHelper.getString( mainActivity, "time_push_server")
            // Days are counted between the saved date and today, both in dd-MM-yyyy. For example,
            // 1 day stops here and 2 or more days go on to the token check.
            val dif = utils.getCountOfDays(
                oldbillingTime, currentDate, "dd-MM-yyyy"
            )
            if (dif.toInt() >= 2) {

                // When old_device_token was never saved, the stored value is null, so equals
                // returns false and the token is treated as changed.
                if (!utils.sharedHelper.getString(
                        mainActivity,
                        "old_device_token"
                    ).equals(deviceToken)&&
                    checkForInternet(mainActivity)
                ) {
                    // Only old_device_token is updated in this branch. time_push_server keeps its
                    // first value, so after two days the date test passes on every later call and
                    // only the token comparison decides.
                    utils.sharedHelper.putString( mainActivity, "old_device_token", deviceToken)
                    update_device_tokenn(mainActivity)
                }
            }
        } else {

            // The first upload does not save old_device_token, so the first dated check after it
            // sends again.
            if (checkForInternet(mainActivity)) {
                update_device_tokenn(mainActivity)
                utils.sharedHelper.putString( mainActivity, "time_push_server", currentDate)
            }
        }
    }
}


//update token api call
fun update_device_tokenn(mainActivity: MainActivity) {
    // Sends nothing until check_API_INFO has saved PUSH_APP_ID and a token has been received. The
    // saved id is parsed with toInt, so a non-numeric value throws NumberFormatException.
    if (!utils.sharedHelper.getString(mainActivity, utils.PUSH_APP_ID).isNullOrEmpty()) {
        if (deviceToken.isNotEmpty()) {
            // The request carries the push app id, the device id, the token, the platform name
            // "android", the app name and the upper-cased country code.
            Api.audioinstance().sendPosts(
                utils.sharedHelper.getString(mainActivity, utils.PUSH_APP_ID)!!.toInt(),
                1,
               utils.GetDevice_UDID(mainActivity),
               deviceToken,
                deviceToken,
                "android",
                utils.printDebugmode(),
                mainActivity.resources.getString(R.string.app_name),
                "10", "", "", "1.1.2", "en",
                utils.GetCountryCodeValue(mainActivity)!!.uppercase()
            )?.enqueue(object : Callback<updateDeviceToken?> {
                // The server's reply is not used, so a failed or unsuccessful upload leaves no
                // trace in preferences.
                override fun onResponse(call: Call<updateDeviceToken?>, response: Response<updateDeviceToken?>) {
                    if (!response.isSuccessful) {
                        return
                    }
                }

                override fun onFailure(
                    call: Call<updateDeviceToken?>,
                    t: Throwable
                ) {
                }
            })


        }
    }


}
